/*
 * Gson deserializer that picks the AcsResponse type from the JSON "messageType" value. C_RES and
 * ERROR are deserialized through the context with type tokens; anything else falls back to plain
 * AcsResponse through JsonHelper. The result is tagged with the resolved type and the raw
 * JsonObject.
 */
package com.brirara.android;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

class MessageDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Throws if the element is not a JSON object.
        final JsonObject jsonObject = jsonElement.getAsJsonObject();

        MessageType messageType = null;
        final JsonElement messageTypeObject = jsonObject.get("messageType");
        // A missing or non-primitive messageType leaves messageType null, which reaches the
        // fallback and is stored as null.
        if (messageTypeObject != null && messageTypeObject instanceof JsonPrimitive) {
            messageType = (MessageType) EnumLookup.findEnumByValue(MessageType.class, messageTypeObject.getAsString());
        }

        AcsResponse acsResponse = null;
        if (messageType == MessageType.C_RES) {
            acsResponse = (AcsResponse) jsonDeserializationContext.deserialize(jsonElement, new ChallengeTypeToken().getType());
        } else if (messageType == MessageType.ERROR) {
            acsResponse = (AcsResponse) jsonDeserializationContext.deserialize(jsonElement, new BaseResponseTypeToken().getType());
        }

        // Also reached if deserializing with the type token returned null.
        if (acsResponse == null) {
            acsResponse = JsonHelper.gson.fromJson(jsonElement.toString(), ChallengeResponse.class);
        }

        acsResponse.type = messageType;
        acsResponse.gson = jsonObject;
        return acsResponse;
    }

    public MessageDeserializer() {}
}
