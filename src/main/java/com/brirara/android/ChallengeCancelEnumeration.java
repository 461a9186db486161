/*
 * Why a challenge was cancelled (challengeCancel of a challenge request).
 */
package com.brirara.android;

public enum ChallengeCancelEnumeration {
    CANCEL_BY_CARDHOLDER("01");

    private final String value;

    ChallengeCancelEnumeration(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
