/*
 * Builds an Error protocol message from the transaction context and an Error value, naming the 3DS
 * SDK as the error component.
 */
package com.brirara.android;

import com.google.gson.annotations.SerializedName;

import threeds.ChallengeParameters;

public final class ErrorMessage extends BaseProtocolMessage {

    /**
     * Transient, so Gson leaves it out of the JSON; it carries the SDK reference number alongside
     * the message.
     */
    public transient String sdkTransactionId;

    // @formatter:off
    @SerializedName("errorCode")
    String errorCode;

    @SerializedName("errorDescription")
    String errorDescription;

    @SerializedName("errorDetail")
    String errorDetail;

    @SerializedName("errorComponent")
    String errorComponent;

    @SerializedName("errorMessageType")
    String errorMessageType;
    // @formatter:on

    public static ErrorMessage create(TransactionContext session, Error errorCode, String errorDetail) {
        ErrorMessage message = new ErrorMessage();
        message.errorComponent = ErrorComponent.THREE_DS_SDK.getValue();
        message.messageType = MessageType.ERROR.getValue();
        // The session's messageVersion and sdkConfig must be non-null, because both are
        // dereferenced directly.
        message.messageVersion = session.messageVersion.getValue();
        ChallengeParameters sdkConfig = session.sdkConfig;
        message.acsTransID = sdkConfig.acsTransactionId;
        message.threeDSServerTransID = sdkConfig.threeDSServerTransactionId;
        message.sdkTransID = session.transactionId;
        // Code and description both come from the Error value, while errorDetail is the caller's
        // text.
        message.errorCode = errorCode.getCode();
        message.errorDescription = errorCode.getDescription();
        message.errorDetail = errorDetail;
        message.sdkTransactionId = session.sdkReferenceNumber;
        return message;
    }
}
