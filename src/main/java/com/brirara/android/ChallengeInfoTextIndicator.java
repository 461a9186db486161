/*
 * Pairs each display choice with the one-letter code getValue returns: Y to display the additional
 * information text, N to leave it hidden.
 */
package com.brirara.android;

/**
 * Challenge Additional Information text Indicator
 */
enum ChallengeInfoTextIndicator implements CodedValue {
    /**
     * Display message
     */
    DISPLAY("Y"),
    /**
     * Do not display message
     */
    DO_NOT_DISPLAY("N");

    private final String value;

    @Override
    public String getValue() {
        return value;
    }

    ChallengeInfoTextIndicator(String value) {
        this.value = value;
    }
}
