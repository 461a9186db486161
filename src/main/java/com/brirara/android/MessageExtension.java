/*
 * Holds one message extension entry (name, id, criticality flag and data map) that
 * ChallengeResponse checks in two ways. The annotations set the format limits applied to each raw
 * element, and isIncomplete rejects any parsed entry that lacks a value. The static assign methods
 * and the instance setters write the same fields.
 */
package com.brirara.android;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class MessageExtension {
	
    @FieldValidation(maxLength = 64, minLength = 1)
	@SerializedName("name")
    private String name;
	
    @FieldValidation(maxLength = 64, minLength = 1)
	@SerializedName("id")
    private String id;
	
    /**
     * Length 4 to 5 fits the two boolean literals: true has 4 characters and false has 5.
     */
    @FieldValidation(maxLength = 5, minLength = 4, type = ResponseFieldType.BOOLEAN)
	@SerializedName("criticalityIndicator")
    private Boolean criticalityIndicator;
	
    @FieldValidation(maxLength = 8059, minLength = 1, type = ResponseFieldType.OBJECT)
	@SerializedName("data")
    private Map<String, Object> data;

    public static void assignCriticalityIndicator(MessageExtension extension, Boolean criticalityIndicator) {
        extension.criticalityIndicator = criticalityIndicator;
    }

    public static void assignName(MessageExtension extension, String name) {
        extension.name = name;
    }

    /**
     * Takes a raw Map, so its entries are not type-checked against Map<String, Object> when
     * stored; setData does the same with a raw HashMap.
     */
    public static void assignData(MessageExtension extension, Map data) {
        extension.data = data;
    }

    public static void assignId(MessageExtension extension, String id) {
        extension.id = id;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public final void setDefaultId() {
        this.id = "usdk.behavioral-bio";
    }

    public final void setDefaultName() {
        this.name = "usdk.behavioral-bio";
    }

    public final void setCriticalityIndicator(Boolean criticalityIndicator) {
        this.criticalityIndicator = criticalityIndicator;
    }

    public final void setData(HashMap data) {
        this.data = data;
    }

    /**
     * True when name or id is null or empty, the flag is null, or data is null or has no entries.
     * For example, an entry with every field set but an empty data map counts as incomplete.
     */
    public final boolean isIncomplete() {
        return TextUtils.isEmpty(this.name) || TextUtils.isEmpty(this.id) || this.criticalityIndicator == null || this.data == null || this.data.isEmpty();
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getCriticalityIndicator() {
        return this.criticalityIndicator;
    }

	
}
