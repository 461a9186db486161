/*
 * Maps each message type to the code getValue returns. Every code is exactly four characters, so
 * ERROR uses Erro rather than the full word.
 */
package com.brirara.android;

/**
 * Message Type
 */
enum MessageType implements CodedValue {
    /**
     * AReq
     */
    A_REQ("AReq"),
    /**
     * ARes
     */
    A_RES("ARes"),
    /**
     * CReq
     */
    C_REQ("CReq"),
    /**
     * CRes
     */
    C_RES("CRes"),
    /**
     * PReq
     */
    P_REQ("PReq"),
    /**
     * PRes
     */
    P_RES("PRes"),
    /**
     * RReq
     */
    R_REQ("RReq"),
    /**
     * RRes
     */
    R_RES("RRes"),
    /**
     * Error
     */
    ERROR("Erro"),
    /**
     * A new constant goes above this semicolon, with its code passed to the constructor.
     */
    ;

    private final String value;

    @Override
    public String getValue() {
        return value;
    }

    MessageType(String value) {
        this.value = value;
    }
}
