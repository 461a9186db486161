/*
 * Turns a raw ACS HTTP body into a response object. decode checks the Content-Type header,
 * decrypts JWE bodies for application/jose or takes application/json as it is, and passes the JSON
 * to parse. Failures surface as DecryptionException or MessageParseException. The result keeps its
 * raw JSON and content type, and subclasses supply launch.
 */
package com.brirara.android;

import com.google.gson.annotations.SerializedName;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.HashSet;

import okhttp3.MediaType;


public abstract class AcsResponse {

    /**
     * Gson skips transient fields, so these never come from the JSON; decode and parse fill
     * contentType and rawBody afterward.
     */
    public transient MessageType type;
    public transient MediaType contentType;
    public transient JsonObject gson;
    public transient String rawBody;
    public transient ValidatorAdapter errorInfo;

    // @formatter:off
    @FieldValidation(minLength = 4, maxLength = 4, inclusion = InclusionType.REQUIRED)
    @SerializedName("messageType")
    String messageType;

    /**
     * Both fields are REQUIRED; messageType must be exactly 4 characters, and "2.1.0" is a version
     * that fits this pattern.
     */
    @FieldValidation(pattern = "\\d{1,2}\\.\\d{1,2}.\\d{1,2}", inclusion = InclusionType.REQUIRED)
    @SerializedName("messageVersion")
    String messageVersion;
    // @formatter:on

    public static AcsResponse parse(String responseBody) {
        // A new builder is created on every call, so nothing is reused between responses.
        GsonBuilder acsMessageDeserializerBuilder = new GsonBuilder();
        acsMessageDeserializerBuilder.registerTypeAdapter(AcsResponse.class, new MessageDeserializer());
        acsMessageDeserializerBuilder.registerTypeAdapter(ChallengeResponse.class, new ResponseDeserializer());
        acsMessageDeserializerBuilder.registerTypeAdapter(BaseResponse.class, new ErrorResponseDeserializer());
        acsMessageDeserializerBuilder.registerTypeAdapter(MessageExtension.class, new MessageExtensionDeserializer());
        Gson gson = acsMessageDeserializerBuilder.create();
        AcsResponse acsResponse = gson.fromJson(responseBody, AcsResponse.class);
        // An empty body parses to null, which is no message either.
        if (acsResponse == null) {
            throw new JsonParseException("Empty response from ACS");
        }
        // rawBody holds the exact text that was parsed, which for a jose response is the decrypted
        // JSON and not the JWE.
        acsResponse.rawBody = responseBody;
        return acsResponse;
    }

    public static AcsResponse decode(String body, String contentTypeValue, TransactionContext session) throws DecryptionException, MessageParseException {
        // OkHttp's parse gives null for a malformed value or a charset given twice with different values.
        MediaType contentType = MediaType.parse(contentTypeValue);
        AcsResponse response;

        if (contentType != null && "application".equals(contentType.type()) && "jose".equals(contentType.subtype())) {
            String decoded;
            try {
                // Any failure, including null session fields, becomes DecryptionException with the
                // cause attached.
                decoded = CryptoUtils.decryptJwe(body.getBytes(), session.acsReferenceNumber.getBytes(), session.ephemeralKey.iv);
            } catch (Exception ex) {
                Log.d("com.brirara.android.w0", "Can not decrypt response from ACS", ex);
                throw new DecryptionException(ex);
            }

            try {
                response = parse(decoded);
            } catch (JsonParseException ex) {
                Log.d("com.brirara.android.w0", "Can not parse as JSON response from ACS", ex);
                throw new MessageParseException(ex);
            }
        } else if (contentType != null && "application".equals(contentType.type()) && "json".equals(contentType.subtype())) {
            try {
                response = parse(body);
            } catch (JsonParseException ex) {
                Log.d("com.brirara.android.w0", "Can not parse as JSON response from ACS", ex);
                throw new MessageParseException(ex);
            }
        } else {
            // Other media types and an unparsed header, where contentType is null, fail with no
            // cause.
            Log.d("com.brirara.android.w0", "Unexpected content type was received in response from ACS: " + contentTypeValue);
            throw new MessageParseException();
        }

        response.contentType = contentType;
        return response;
    }

    public abstract ValidationResult launch(Activity activity, TransactionContext session);

    /**
     * The message becomes the only element of the detail set, so a null message gives one null
     * entry.
     */
    public static ValidationResult buildError(Error errorCode, String message) {
        HashSet<String> details = new HashSet<>();
        details.add(message);
        return new ValidationResult(errorCode, details);
    }
}
