/*
 * Reads an error message JSON object into ErrorMessageData, then looks errorMessageType and
 * errorComponent up in the MessageType and ErrorComponent enums.
 */
package com.brirara.android;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

class ErrorResponseDeserializer implements JsonDeserializer {
    public ErrorResponseDeserializer() {
    }

    @Override
    public final Object deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) {
        final ErrorMessageData data = JsonHelper.gson.fromJson(element, ErrorMessageData.class);
        final JsonObject json = element.getAsJsonObject();
        final JsonElement messageTypeElement = json.get("errorMessageType");
        // Only a primitive value is looked up; an absent key, object or array skips to the next
        // check.
        if (messageTypeElement != null && messageTypeElement instanceof JsonPrimitive) {
            data.errorMessageTypeValue = (MessageType) EnumLookup.findEnumByValue(MessageType.class, messageTypeElement.getAsString());
        }
        final JsonElement componentElement = json.get("errorComponent");
        if (componentElement != null && componentElement instanceof JsonPrimitive) {
            data.errorComponentValue = (ErrorComponent) EnumLookup.findEnumByValue(ErrorComponent.class, componentElement.getAsString());
        }
        return data;
    }
}
