/*
 * The errors of the 3-D Secure SDK, with the EMV 3-D Secure error code and a description. The
 * codes of the protocol's table are used where it has one; the SDK's own errors use codes of
 * their own.
 */
package com.brirara.android;

public enum Error {
    MESSAGE_RECEIVED_INVALID("101", "Message Received Invalid"),
    MESSAGE_VERSION_NOT_SUPPORTED("102", "Message Version Number Not Supported"),
    REQUIRED_ELEMENT_MISSING("201", "Required Data Element Missing"),
    CRITICAL_MESSAGE_EXTENSION_NOT_RECOGNISED("202", "Critical Message Extension Not Recognised"),
    INVALID_FORMAT_OF_ELEMENTS("203", "Format of one or more Data Elements is Invalid according to the Specification"),
    DUPLICATE_DATA_ELEMENT("204", "Duplicate Data Element"),
    TRANSACTION_ID_NOT_RECOGNIZED("301", "Transaction ID Not Recognized"),
    DATA_DECRYPTION_FAILURE("302", "Data Decryption Failure"),
    VALID_MESSAGE_SENT_FROM_INAPPROPRIATE_COMPONENT("303", "Valid Message Sent From Inappropriate Component"),
    TRANSACTION_TIMED_OUT("402", "Transaction Timed Out"),
    TRANSIENT_SYSTEM_FAILURE("403", "Transient System Failure"),
    SYSTEM_CONNECTION_FAILURE("405", "System Connection Failure"),
    MESSAGE_NOT_RECOGNISED("1001", "Message Not Recognised"),
    DEVICE_INFORMATION_ENCRYPTION_FAILURE("1002", "Device Information Encryption Failure"),
    GENERIC_SDK_ERROR("1003", "Generic SDK Error");

    private final String code;
    private final String description;

    Error(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
