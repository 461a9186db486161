/*
 * Reads an error message JSON object: element's JSON text and ErrorMessageData.class go to
 * JsonHelper.GSON.c, whose result is passed to ButtonUtils.checkParsed, then errorMessageType and
 * errorComponent are looked up in the MessageType and ErrorComponent enums.
 */
package com.brirara.android;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import util.ButtonUtils;

import java.lang.reflect.Type;

class ErrorResponseDeserializer implements JsonDeserializer {
    public ErrorResponseDeserializer() {
    }

    @Override
    public final Object deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) {
        ButtonUtils.checkParsed(JsonHelper.GSON.c(ErrorMessageData.class, element.toString()));
        final JsonObject json = element.getAsJsonObject();
        final JsonElement messageTypeElement = json.get("errorMessageType");
        // Only a primitive value is looked up; an absent key, object or array skips to the next
        // check.
        if (messageTypeElement != null && messageTypeElement instanceof JsonPrimitive) {
            MessageType messageType = (MessageType) EnumLookup.findEnumByValue(MessageType.class, messageTypeElement.getAsString());
            throw null;
        }
        final JsonElement componentElement = json.get("errorComponent");
        if (componentElement != null && componentElement instanceof JsonPrimitive) {
            ErrorComponent errorComponent = (ErrorComponent) EnumLookup.findEnumByValue(ErrorComponent.class, componentElement.getAsString());
            throw null;
        }
        // Reached only when neither key holds a JSON primitive.
        return null;
    }
}
