/*
 * Names the outcomes a transaction can end with and the lowercase snake_case string getValue
 * returns for each, such as not_authenticated or protocol_error.
 */
package com.brirara.android;

enum TransactionResult implements CodedValue {

    /**
     * Transaction result is Authenticated
     */
    AUTHENTICATED("authenticated"),
    /**
     * Transaction result is Not Authenticated
     */
    NOT_AUTHENTICATED("not_authenticated"),
    /**
     * Transaction was cancelled
     */
    CANCELLED("cancelled"),
    /**
     * Transaction ended with a protocol error
     */
    PROTOCOL_ERROR("protocol_error"),
    /**
     * Transaction ended with a runtime error
     */
    RUNTIME_ERROR("runtime_error"),
    /**
     * Transaction timed out
     */
    TIMEOUT("timeout");

    /**
     * Set once in the constructor and never reassigned, since the field is final.
     */
    private final String value;

    @Override
    public String getValue() {
        return value;
    }

    TransactionResult(String value) {
        this.value = value;
    }

}
