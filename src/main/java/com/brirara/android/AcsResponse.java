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

import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;


public abstract class AcsResponse {

    /**
     * Gson skips transient fields, so these never come from the JSON; decode and parse fill
     * contentType and rawBody afterward.
     */
    public transient MessageType type;
    public transient ContentType contentType;
    public transient com.google.gson.i_2 gson;
    public transient String rawBody;
    public transient ValidatorAdapter errorInfo;

    // @formatter:off
    @FieldValidation(minLength = 4, maxLength = 4, inclusion = FormatValidation$InclusionType.REQUIRED)
    @SerializedName("messageType")
    String messageType;

    /**
     * Both fields are REQUIRED; messageType must be exactly 4 characters, and "2.1.0" is a version
     * that fits this pattern.
     */
    @FieldValidation(pattern = "\\d{1,2}\\.\\d{1,2}.\\d{1,2}", inclusion = FormatValidation$InclusionType.REQUIRED)
    @SerializedName("messageVersion")
    String messageVersion;
    // @formatter:on

    public static AcsResponse parse(String responseBody) {
        // A new builder is created on every call, so nothing is reused between responses.
        com.google.gson.c_2 acsMessageDeserializerBuilder = new com.google.gson.c_2();
        acsMessageDeserializerBuilder.b(new MessageDeserializer(), AcsResponse.class);
        acsMessageDeserializerBuilder.b(new ResponseDeserializer(), ChallengeResponse.class);
        acsMessageDeserializerBuilder.b(new ErrorResponseDeserializer(), BaseResponse.class);
        acsMessageDeserializerBuilder.b(new MessageExtensionDeserializer(), MessageExtension2.class);
        com.google.gson.i_2 gson = acsMessageDeserializerBuilder.a();
        AcsResponse acsResponse = (AcsResponse) gson.c(AcsResponse.class, responseBody);
        // rawBody holds the exact text that was parsed, which for a jose response is the decrypted
        // JSON and not the JWE.
        acsResponse.rawBody = responseBody;
        return acsResponse;
    }

    public static AcsResponse decode(String body, String contentTypeValue, TransactionContext session) throws DecryptionException, MessageParseException {
        Matcher typeMatcher = ContentType.TYPE_SUBTYPE.matcher(contentTypeValue);
        boolean lookingAt = typeMatcher.lookingAt();
        ContentType contentType = null;
        // If the type/subtype pattern does not match at the start of the header, contentType stays
        // null and the body is rejected below.
        if (lookingAt) {
            String typeGroup = typeMatcher.group(1);
            Locale locale = Locale.US;
            // Locale.US lowercasing makes "Application/JSON" compare equal to "application" and
            // "json" without locale-specific case rules.
            String mediaType = typeGroup.toLowerCase(locale);
            String mediaSubtype = typeMatcher.group(2).toLowerCase(locale);
            Matcher parameterMatcher = ContentType.PARAMETER.matcher(contentTypeValue);
            int end = typeMatcher.end();
            String charset = null;
            // A content type is accepted only if all its parameters parse and no charset contradicts another
            while (true) {
                if (end >= contentTypeValue.length()) {
                    contentType = new ContentType(contentTypeValue, mediaType, mediaSubtype);
                    break;
                }
                // Each parameter must start exactly where the last one ended; text that does not
                // parse leaves contentType null, and only reaching the end of the header creates
                // it.
                parameterMatcher.region(end, contentTypeValue.length());
                if (!parameterMatcher.lookingAt()) {
                    break;
                }
                String parameterName = parameterMatcher.group(1);
                if (parameterName != null && parameterName.equalsIgnoreCase("charset")) {
                    String parameterValue = parameterMatcher.group(2);
                    if (parameterValue != null) {
                        // A single-quoted value longer than two characters loses its quotes, so
                        // 'utf-8' equals utf-8.
                        if (parameterValue.startsWith("'") && parameterValue.endsWith("'") && parameterValue.length() > 2) {
                            parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
                        }
                    } else {
                        parameterValue = parameterMatcher.group(3);
                    }
                    // A second charset that differs ignoring case, such as utf-8 then latin1,
                    // rejects the header; a repeat of the same value is allowed, and charset
                    // serves only this check.
                    if (charset != null && !parameterValue.equalsIgnoreCase(charset)) {
                        break;
                    }
                    charset = parameterValue;
                }
                end = parameterMatcher.end();
            }
        }
        AcsResponse response;

        if (contentType != null && "application".equals(contentType.type) && "jose".equals(contentType.subtype)) {
            String decoded;
            try {
                // Any failure, including null session fields, becomes DecryptionException with the
                // cause attached.
                decoded = JweHelper.decryptJwe(body.getBytes(), session.acsReferenceNumber.getBytes(), session.ephemeralKey.secretKey);
            } catch (Exception ex) {
                Log.d("com.brirara.android.w0", "Can not decrypt response from ACS", ex);
                throw new DecryptionException(ex);
            }

            try {
                response = parse(decoded);
            } catch (com.google.gson.m_2 ex) {
                Log.d("com.brirara.android.w0", "Can not parse as JSON response from ACS", ex);
                throw new MessageParseException(ex);
            }
        } else if (contentType != null && "application".equals(contentType.type) && "json".equals(contentType.subtype)) {
            try {
                response = parse(body);
            } catch (com.google.gson.m_2 ex) {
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

    public abstract androidx.camera.core.d_2 launch(Activity activity, TransactionContext session);

    /**
     * The message becomes the only element of the detail set, so a null message gives one null
     * entry.
     */
    public static androidx.camera.core.d_2 buildError(Error errorCode, String message) {
        HashSet<String> details = new HashSet<>();
        details.add(message);
        return new androidx.camera.core.d_2(errorCode, details);
    }
}
