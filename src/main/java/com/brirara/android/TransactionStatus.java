/*
 * Maps the one-letter status codes to constants through getValue, and says which statuses a final
 * CRes may not carry.
 */
package com.brirara.android;

enum TransactionStatus implements CodedValue {
    /**
     * Authenticated
     */
    AUTHENTICATED("Y"),
    /**
     * Not authenticated
     */
    NOT_AUTHENTICATED("N"),
    /**
     * Not authenticated because of a technical or other problem
     */
    NOT_AUTHENTICATED_TECHNICAL_OR_OTHER_PROBLEM("U"),
    /**
     * Challenge requested
     */
    CHALLENGE_REQUESTED("C"),
    /**
     * Decoupled authentication
     */
    DECOUPLED_AUTHENTICATION("D"),
    /**
     * Rejected
     */
    REJECTED("R"),
    /**
     * Informational only
     */
    INFORMATIONAL_ONLY("I"),
    /**
     * Proof
     */
    PROOF("A"),
    ;

    private final String value;

    TransactionStatus(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    public static boolean isInvalidStatusForFinalCRes(TransactionStatus transactionStatus) {
        return transactionStatus == NOT_AUTHENTICATED_TECHNICAL_OR_OTHER_PROBLEM ||
                transactionStatus == CHALLENGE_REQUESTED ||
                transactionStatus == DECOUPLED_AUTHENTICATION ||
                transactionStatus == REJECTED ||
                transactionStatus == INFORMATIONAL_ONLY ||
                transactionStatus == PROOF;
    }
}
