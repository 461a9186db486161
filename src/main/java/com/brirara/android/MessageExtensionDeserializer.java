/*
 * Builds a MessageExtension from a JSON object. It copies name, id, criticalityIndicator and data
 * only when each is present with the expected JSON type, and leaves the rest unset. A member with
 * the wrong type is skipped rather than rejected, so {"id": 5} yields an extension with no id.
 */
package com.brirara.android;

import java.lang.reflect.Type;
import java.util.Map;

class MessageExtensionDeserializer implements com.google.gson.JsonDeserializer {

    @Override
    public final Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        MessageExtension messageExtension = new MessageExtension();

        // getAsJsonObject throws IllegalStateException for any element that is not an object, so
        // an array or primitive fails the whole parse.
        com.google.gson.JsonObject jsonObject = json.getAsJsonObject();

        com.google.gson.JsonElement jsonElement = jsonObject.get("name");
        if (jsonElement != null
                && jsonElement instanceof com.google.gson.JsonPrimitive
                && jsonElement.getAsJsonPrimitive().isString()) {
            MessageExtension.assignName(messageExtension, jsonElement.getAsString());
        }

        jsonElement = jsonObject.get("id");
        if (jsonElement != null
                && jsonElement instanceof com.google.gson.JsonPrimitive
                && jsonElement.getAsJsonPrimitive().isString()) {
            MessageExtension.assignId(messageExtension, jsonElement.getAsString());
        }

        jsonElement = jsonObject.get("criticalityIndicator");
        if (jsonElement != null
                && jsonElement instanceof com.google.gson.JsonPrimitive
                && jsonElement.getAsJsonPrimitive().isBoolean()) {
            MessageExtension.assignCriticalityIndicator(messageExtension, jsonElement.getAsBoolean());
        }

        jsonElement = jsonObject.get("data");
        if (jsonElement != null
                && jsonElement instanceof com.google.gson.JsonObject) {
            // Nested data goes back through the deserialization context with a map type. A data
            // member that is not an object, such as a string, is dropped.
            Type type = new ExtensionDataTypeToken().getType();
            Map<String, Object> data = (Map<String, Object>) context.deserialize(jsonElement, type);
            MessageExtension.assignData(messageExtension, data);
        }

        return messageExtension;
    }

    public MessageExtensionDeserializer() {}
}
