/*
 * An Error message (Erro) received from the ACS. launch never accepts it: it reports the ACS's own
 * error, or the fields that the message lacks.
 */
package com.brirara.android;

import com.google.gson.annotations.SerializedName;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashSet;

final class ErrorMessageData extends BaseResponse {
    @SerializedName("errorCode")
    String errorCode;
    @SerializedName("errorComponent")
    String errorComponent;
    @SerializedName("errorDescription")
    String errorDescription;
    @SerializedName("errorDetail")
    String errorDetail;
    @SerializedName("errorMessageType")
    String errorMessageType;

    /**
     * Transient, so Gson neither fills these from the JSON nor writes them out.
     */
    transient MessageType errorMessageTypeValue;
    transient ErrorComponent errorComponentValue;

    @Override
    public ValidationResult launch(Activity activity, TransactionContext session) {
        // All four fields are recorded before the emptiness check, so a single result can name
        // several missing fields at once.
        ValidatorAdapter missing = new ValidatorAdapter();
        missing.recordMissingField("errorCode", errorCode);
        missing.recordMissingField("errorComponent", errorComponent);
        missing.recordMissingField("errorDescription", errorDescription);
        missing.recordMissingField("errorDetail", errorDetail);
        if (!((HashSet) missing.target).isEmpty()) {
            return new ValidationResult(Error.REQUIRED_ELEMENT_MISSING, (HashSet) missing.target);
        }
        // Kept when no Error code matches: "302" becomes DATA_DECRYPTION_FAILURE, but "999" stays
        // MESSAGE_RECEIVED_INVALID.
        Error error = Error.MESSAGE_RECEIVED_INVALID;
        for (Error value : Error.values()) {
            if (value.getCode().equals(errorCode)) {
                error = value;
            }
        }
        // The text is the code, a space and the description, with ": " and the detail only when
        // the detail is non-empty, e.g. "302 Data Decryption Failure: bad key".
        return buildError(error, errorCode + " " + errorDescription + (TextUtils.isEmpty(errorDetail) ? "" : ": " + errorDetail));
    }
}
