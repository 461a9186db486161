/*
 * Checks JSON objects against the FieldValidation annotations found by reflection on a class and
 * its superclasses, and also serves as a small callback whose behaviour is picked by kind. The
 * static helpers form one pipeline. collectFields gathers the fields, and each annotated field is
 * matched to a JSON member through its SerializedName. Then isTypeValid, an optional pattern and
 * isLengthValid decide the result. Instances share kind and target: each callback casts target to
 * the type its kind expects, so a listener built with a kind needs the matching target or the cast
 * throws ClassCastException.
 */
package com.brirara.android;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class ValidatorAdapter implements SdkListener, tasks.FailureListener {

    /**
     * Collects the declared fields of the class and of all its superclasses, parent classes first,
     * so that the inheritance hierarchy is preserved.
     * @param cls the class from which the fields are taken
     * @param fields the list the fields are added to
     */
    public static void collectFields(Class cls, ArrayList fields) {
        // The recursion runs before this class's fields are added, so parent fields come first.
        // For B extends A the list holds Object's fields, then A's, then B's. The recursion stops
        // when getSuperclass returns null, as it does for Object.
        Class parent = cls.getSuperclass();
        if (parent != null) {
            collectFields(parent, fields);
        }
        // getDeclaredFields includes private fields but not inherited ones, which is why the
        // recursion is needed. Fields are appended, so a list that already holds entries is
        // extended, not cleared.
        fields.addAll(Arrays.asList(cls.getDeclaredFields()));
    }

    /**
     * Check if the value corresponds to the length requirements of the FieldValidation annotation
     * @param value the value of the object
     * @param validation the validation object
     */
    public static boolean isLengthValid(com.google.gson.JsonElement value, FieldValidation validation) {
        // Arrays and objects are measured by their JSON text. Primitives use their raw value, so a
        // string's quotes are not counted: the string abc measures 3, not the 5 of its JSON text.
        String strValue = value.toString();
        if (value instanceof com.google.gson.JsonPrimitive) {
            strValue = value.getAsString();
        }
        // symbols counts UTF-16 chars. Any other unit counts bytes in the platform default
        // charset, which is UTF-8 on Android, so é is 1 symbol but 2 bytes.
        int length = validation.units() == Units.symbols
                ? strValue.length()
                : strValue.getBytes().length;
        int minLength = validation.minLength();
        int maxLength = validation.maxLength();

        // Both bounds are inclusive: with minLength 1 and maxLength 3, lengths 1 to 3 pass and 0
        // or 4 fail.
        return length >= minLength && length <= maxLength;
    }

    /**
     * Check if the value is of required type
     * @param value the value
     * @param validation the validation object
     */
    public static boolean isTypeValid(com.google.gson.JsonElement value, FieldValidation validation) {
        // STRING and UUID both need a JSON primitive that holds a String. A number such as 5 or a
        // JSON null fails, even though getAsString could convert the number.
        if (validation.type() == ResponseFieldType.STRING ||
                validation.type() == ResponseFieldType.UUID) {
            if (!(value instanceof com.google.gson.JsonPrimitive &&
                    value.getAsJsonPrimitive().isString())) {
                return false;
            }
            if (validation.type() == ResponseFieldType.UUID) {
                String strValue = value.getAsString();
                // Only the canonical UUID form is accepted
                try {
                    // The round trip rejects any text that UUID.fromString accepts but toString
                    // would not reproduce exactly. Upper-case hex digits are one example, because
                    // toString always prints lower case.
                    if (!UUID.fromString(strValue).toString().equals(strValue)) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
            return true;
        }

        // Only JSON numerics pass, so the string "5" fails a NUMBER field.
        if (validation.type() == ResponseFieldType.NUMBER) {
            return value instanceof com.google.gson.JsonPrimitive &&
                    value.getAsJsonPrimitive().isNumber();
        }

        if (validation.type() == ResponseFieldType.BOOLEAN) {
            return value instanceof com.google.gson.JsonPrimitive &&
                    value.getAsJsonPrimitive().isBoolean();
        }

        if (validation.type() == ResponseFieldType.ARRAY) {
            return value instanceof com.google.gson.JsonArray;
        }

        if (validation.type() == ResponseFieldType.OBJECT) {
            return value instanceof com.google.gson.JsonObject;
        }

        // COMPLEX accepts any element, and every type not handled above is rejected.
        return validation.type() == ResponseFieldType.COMPLEX;
    }

    /**
     * Validates the field of the class that has the given JSON name against the JSON object
     *
     * @param cls           the class whose fields carry the validation annotations
     * @param jsonName      the JSON name of the field to validate
     * @param validationObj the JSON object to validate
     * @return false if the field is present and invalid, true otherwise
     */
    public static boolean isValid(Class cls, String jsonName, com.google.gson.JsonObject validationObj) {
        // The fields are collected again on every call, so checking several names of one class
        // repeats the reflection.
        ArrayList fields = new ArrayList();
        collectFields(cls, fields);

        for (Iterator iterator = fields.iterator(); iterator.hasNext(); ) {
            Field field = (Field) iterator.next();
            field.setAccessible(true);
            FieldValidation fieldValidation = field.getAnnotation(FieldValidation.class);
            if (fieldValidation != null) {
                // Every field with FieldValidation must also carry SerializedName. If it does not,
                // getAnnotation returns null and value() throws NullPointerException.
                final String name = field.getAnnotation(SerializedName.class).value();
                // The loop does not stop at the first match, so every field that shares the JSON
                // name is checked.
                if (!name.equals(jsonName)) {
                    continue;
                }
                // For OPTIONAL and CONDITIONAL members, an explicit JSON null fails here while an
                // absent key passes. REQUIRED members skip this check, and a JSON null for them is
                // judged by isTypeValid instead.
                if (fieldValidation.inclusion() == InclusionType.OPTIONAL ||
                        fieldValidation.inclusion() == InclusionType.CONDITIONAL) {
                    if (validationObj.has(name)) {
                        com.google.gson.JsonElement fieldElement = validationObj.get(name);
                        if (fieldElement instanceof com.google.gson.JsonNull || TextUtils.isEmpty(validationObj.get(name).toString())) {
                            return false;
                        }
                    }
                }
                // A missing member comes back as null and is accepted, so this method never
                // reports an absent REQUIRED field.
                com.google.gson.JsonElement value = validationObj.get(name);
                if (value != null) {
                    if (!isTypeValid(value, fieldValidation)) {
                        return false;
                    } else {
                        final String pattern = fieldValidation.pattern();
                        if (!pattern.equals("")) {
                            // String.matches needs the whole value to match, not just part of it:
                            // the pattern [0-9]+ accepts 123 but rejects 12a. An empty pattern
                            // turns this check off.
                            if (!(value instanceof com.google.gson.JsonPrimitive ? value.getAsString() : value.toString()).matches(pattern)) {
                                return false;
                            }
                        }
                        // Length is checked last, so it is only reached once type and pattern have
                        // passed.
                        if (!isLengthValid(value, fieldValidation)) {
                            return false;
                        }
                    }
                }
            }
        }
        // Reaching the end means no matching field failed, which also covers the case where no
        // field has the given name.
        return true;
    }

    /**
     * Collects the JSON names of the present fields that fail the type or length validation
     *
     * @param cls        the class whose fields carry the validation annotations
     * @param validation the JSON object to validate
     * @return the JSON names of the invalid fields
     */
    public static HashSet findInvalidFields(Class cls, com.google.gson.JsonObject validation) {
        // Unlike isValid, every annotated field is checked, and no pattern is applied. A value can
        // therefore pass here yet fail isValid.
        HashSet invalidFields = new HashSet();
        ArrayList fields = new ArrayList();
        collectFields(cls, fields);

        for (Iterator iterator = fields.iterator(); iterator.hasNext(); ) {
            Field field = (Field) iterator.next();
            field.setAccessible(true);
            FieldValidation fieldValidation = field.getAnnotation(FieldValidation.class);
            if (fieldValidation != null) {
                final String name = field.getAnnotation(SerializedName.class).value();

                // Check for existence
                com.google.gson.JsonElement value = validation.get(name);
                // Non-required members are checked whenever they are present. Required members are
                // checked only when present and non-empty. A required string "" is skipped here,
                // while a JSON null, whose text is null, is checked and fails every type except
                // COMPLEX.
                if ((fieldValidation.inclusion() != InclusionType.REQUIRED && value != null) ||
                        (fieldValidation.inclusion() == InclusionType.REQUIRED && value != null
                                && !TextUtils.isEmpty(value instanceof com.google.gson.JsonPrimitive
                                        && value.getAsJsonPrimitive().isString()
                                        ? value.getAsString() : value.toString()))) {
                    if (!isTypeValid(value, fieldValidation) ||
                            !isLengthValid(value, fieldValidation)) {
                        // Filling invalid fields list
                        invalidFields.add(name);
                    }
                }
            }
        }
        // An empty set means every checked member passed. Since this is a set, a name shared by
        // several failing fields appears once.
        return invalidFields;
    }

    /**
     * Adds key to the target set when value is null or empty. Only an instance whose target is a
     * Set, as the no-argument constructor gives, may call it. A key recorded twice is stored once.
     */
    public final void recordMissingField(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            ((Set) target).add(key);
        }
    }

    /**
     * Chooses the branch taken in onCodeReceived, onInitSuccess and onInitError. Only 1 and 2 have
     * their own branches; every other value takes the default branch.
     */
    public final int kind;
    /**
     * The object the callbacks act on. Its type must suit kind, for example an
     * HtmlChallengeFragment for kind 1 or an InitParams for kind 2.
     */
    public final Object target;

    /**
     * Kind 0 with an empty HashSet as target, which is the form recordMissingField expects.
     */
    public ValidatorAdapter() {
        kind = 0;
        target = new HashSet<>();
    }

    public ValidatorAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRetrieverFailed(Exception exception) {
        Log.e("3DSv2SDK", "Failed to start retriever", exception);
    }

    /**
     * Kind 1 passes the code to the HTML challenge's WebView. Any other kind puts it in the text
     * challenge's input field, and this method does not submit it.
     */
    public final void onCodeReceived(String code) {
        switch (kind) {
            case 1: {
                int defaultCode = HtmlChallengeFragment.DEFAULT_CODE;
                Log.d("com.brirara.android.e0", "Code has been received");
                ((ThreeDsSdkWebView) ((HtmlChallengeFragment) target).webView).fillOneTimeCode(code);
                return;
            }
            default: {
                int defaultCode = TextChallengeFragment.DEFAULT_CODE;
                Log.d("e1", "Code has been received");
                ((TextChallengeFragment) target).challengeEditText.setText(code);
                return;
            }
        }
    }

    /**
     * Kind 2 finishes initialisation for the InitParams held in target and then forwards to its
     * callback. Other kinds treat target as the service and announce success by local broadcast.
     */
    public final void onInitSuccess(List list) {
        switch (kind) {
            case 2: {
                init.InitParams params = (init.InitParams) target;
                // The service gets its data store and only then is marked INITIALIZED. Both steps
                // happen before the caller's callback runs, so that callback sees a ready service.
                SmsRetriever dataStore = new SmsRetriever((Context) params.context, list);
                ((UsdkThreeDS2ServiceImpl) params.service).dataStore = dataStore;
                ((UsdkThreeDS2ServiceImpl) params.service).initializationState = InitializationState.INITIALIZED;

                Charset utf8Charset = UsdkThreeDS2ServiceImpl.utf8Charset;
                Log.d("g", "3DS SDK initialized successfully");
                // The manager config is fetched off the main thread; its bank blacklist is kept
                // under bank_blacklist, where the SCA data readers look for a bank id.
                final String configUrl = ((threeds.ConfigParameters) params.configParameters).getParamValue("com.u.usdk", "usdk-manager-config-url");
                final Context appContext = (Context) params.context;
                new Thread(() -> {
                    try {
                        model.HttpResult result = new http.HttpClient().fetch(configUrl);
                        UsdkManagerResponse response = result.successful
                                ? JsonHelper.gson.fromJson(new String((byte[]) result.body, utf8Charset), UsdkManagerResponse.class) : null;
                        if (response != null && response.getConfig() != null && response.getConfig().getBankBlacklist() != null) {
                            appContext.getSharedPreferences(JsonHelper.prefsName, 0).edit().putString("bank_blacklist",
                                    JsonHelper.gson.toJson(response.getConfig().getBankBlacklist())).apply();
                        }
                    } catch (Exception e) {
                        Log.e("g", "The manager config could not be fetched", e);
                    }
                }).start();
                ((ValidatorAdapter) params.callback).onInitSuccess(list);
                return;
            }
            default: {
                UsdkThreeDS2ServiceImpl usdkThreeDS2ServiceImpl = (UsdkThreeDS2ServiceImpl) target;
                Charset utf8Charset = UsdkThreeDS2ServiceImpl.utf8Charset;
                // Receivers tell the outcome apart by the success extra. onInitError sends the
                // same action with success set to false.
                Intent intent = new Intent("com.brirara.android.threeds.THREEDS2_SERVICE_INITIALIZED");
                intent.putExtra("success", true);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(usdkThreeDS2ServiceImpl.context).sendBroadcast(intent);
                return;
            }
        }
    }

    public final void onInitError(Exception exception) {
        switch (kind) {
            case 2: {
                Charset utf8Charset = UsdkThreeDS2ServiceImpl.utf8Charset;
                Log.e("g", "3DS SDK initialization failed:", exception);
                ((ValidatorAdapter) ((init.InitParams) target).callback).onInitError(exception);
                return;
            }
            default: {
                UsdkThreeDS2ServiceImpl usdkThreeDS2ServiceImpl = (UsdkThreeDS2ServiceImpl) target;
                Charset utf8Charset = UsdkThreeDS2ServiceImpl.utf8Charset;
                Intent intent = new Intent("com.brirara.android.threeds.THREEDS2_SERVICE_INITIALIZED");
                intent.putExtra("success", false);
                // Every failure is reported as GENERIC_SDK_ERROR whatever the exception was, and
                // the exception itself is not placed in the intent.
                Error error = Error.GENERIC_SDK_ERROR;
                intent.putExtra("error_code", error.getCode());
                intent.putExtra("error_type", error.getDescription());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(usdkThreeDS2ServiceImpl.context).sendBroadcast(intent);
                return;
            }
        }
    }
}
