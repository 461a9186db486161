/*
 * Builds a ChallengeResponse from a JSON object in three passes: every SerializedName-annotated field is
 * filled reflectively from the key its annotation names, typed values such as the counter number
 * and enums are derived from those raw strings, and keys needing custom handling (select options,
 * images, message extensions, HTML) are parsed last. The derivation steps read fields set by the
 * first pass, so they must stay after the loop.
 */
package com.brirara.android;

import com.google.gson.annotations.SerializedName;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.nimbusds.jose.util.Base64URL;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ResponseDeserializer implements JsonDeserializer {
    public ResponseDeserializer() {
    }

    @Override
    public final Object deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) {
        final ChallengeResponse challengeResponse = new ChallengeResponse();
        challengeResponse.errorInfo = new ValidatorAdapter();
        final JsonObject json = element.getAsJsonObject();
        final ArrayList<Field> list = new ArrayList<Field>();
        ValidatorAdapter.collectFields(ChallengeResponse.class, list);
        for (final Field field : list) {
            // Needed to write non-public fields; without it field.set throws
            // IllegalAccessException.
            field.setAccessible(true);
            final SerializedName annotation = field.getAnnotation(SerializedName.class);
            if (annotation != null) {
                try {
                    // A missing key leaves the field at its default; an explicit JSON null arrives
                    // as JsonNull, so a String field receives the text null.
                    final JsonElement value = json.get(annotation.value());
                    if (value != null) {
                        // String-compatible fields take a primitive's plain text or, for objects
                        // and arrays, their JSON text, e.g. {"k":1} gives "{\"k\":1}"; other
                        // fields get getAsInt, so non-numeric values there throw.
                        field.set(challengeResponse, field.getType().isAssignableFrom(String.class) ? ((value instanceof JsonPrimitive) ? value.getAsString() : value.toString()) : Integer.valueOf(value.getAsInt()));
                    }
                }
                catch (IllegalAccessException ex) {
                    throw new RuntimeException("That is impossible situation", ex);
                }
            }
        }
        // Parsed as a decimal int, e.g. "007" gives 7; a null or non-numeric counter raises
        // NumberFormatException, which is ignored, leaving acsCounterAtoSNumber unchanged.
        try {
            challengeResponse.acsCounterAtoSNumber = Integer.valueOf(challengeResponse.acsCounterAtoS);
        }
        catch (NumberFormatException ex2) {}
        // Each enum is looked up from the raw code string filled in by the field loop.
        challengeResponse.transactionStatus = (TransactionStatus) EnumLookup.findEnumByValue(TransactionStatus.class, challengeResponse.transStatus);
        challengeResponse.challengeCompletionIndicator = (ChallengeCompletionIndicator) EnumLookup.findEnumByValue(ChallengeCompletionIndicator.class, challengeResponse.challengeCompletionInd);
        challengeResponse.uiType = (UIType) EnumLookup.findEnumByValue(UIType.class, challengeResponse.acsUiType);
        final JsonElement selectInfo = json.get("challengeSelectInfo");
        // Only an array is read; a LinkedHashMap keeps the options in their JSON order.
        if (selectInfo != null && selectInfo instanceof JsonArray) {
            challengeResponse.challengeSelectOptions = new LinkedHashMap();
            for (final JsonElement option : selectInfo.getAsJsonArray()) {
                if (option == null || !(option instanceof JsonObject)) {
                    continue;
                }
                // Each option is an object holding a single key/value pair.
                final Map.Entry<String, JsonElement> entry = option.getAsJsonObject().entrySet().iterator().next();
                entry.getValue().getClass();
                // Options whose value is an object, array or JsonNull are skipped, e.g.
                // [{"1":"Yes"},{"2":{}}] yields only 1 to Yes.
                if (!(entry.getValue() instanceof JsonPrimitive)) {
                    continue;
                }
                challengeResponse.challengeSelectOptions.put((String)entry.getKey(), entry.getValue().getAsString());
            }
        }
        if (json.get("challengeInfoTextIndicator") != null) {
            challengeResponse.challengeInfoTextIndicatorType = (ChallengeInfoTextIndicator) EnumLookup.findEnumByValue(ChallengeInfoTextIndicator.class, challengeResponse.challengeInfoTextIndicator);
        }
        final JsonElement issuerImage = json.get("issuerImage");
        // The image handlers are static on ChallengeResponse, so once one is set it is kept for
        // every later response and further images are not parsed.
        if (issuerImage != null && ChallengeResponse.issuerImageHandler == null) {
            ChallengeResponse.issuerImageHandler = ChallengeImageSet.fromJson(issuerImage);
        }
        final JsonElement psImage = json.get("psImage");
        if (psImage != null && ChallengeResponse.psImageHandler == null) {
            ChallengeResponse.psImageHandler = ChallengeImageSet.fromJson(psImage);
        }
        final JsonElement messageExtension = json.get("messageExtension");
        if (messageExtension != null && messageExtension instanceof JsonArray) {
            final Type listType = new MessageExtensionListType().getType();
            challengeResponse.messageExtensions = (List) context.deserialize(messageExtension, listType);
        }
        // The raw string is kept either way; if the base64url decoding throws, the exception is logged and
        // acsHtmlData stays unset, and acsHtmlRefresh below is handled alike.
        if (challengeResponse.acsHtml != null) {
            try {
                challengeResponse.acsHtmlData = Base64URL.from(challengeResponse.acsHtml).decodeToString();
            }
            catch (Exception ex3) {
                Log.d("t", "Can't make de-base64 for acsHtml", (Throwable)ex3);
            }
        }
        if (challengeResponse.acsHtmlRefresh != null) {
            try {
                challengeResponse.acsHtmlRefreshData = Base64URL.from(challengeResponse.acsHtmlRefresh).decodeToString();
            }
            catch (Exception ex4) {
                Log.d("t", "Can't make de-base64 for acsHtmlRefresh", (Throwable)ex4);
            }
        }
        return challengeResponse;
    }
}
