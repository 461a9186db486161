/*
 * Maps challenge completion to the one-letter code getValue returns: COMPLETED gives Y and
 * NOT_COMPLETED gives N.
 */
package com.brirara.android;

enum ChallengeCompletionIndicator implements CodedValue {
    /**
     * Completed
     */
    COMPLETED("Y"),
    /**
     * Not completed
     */
    NOT_COMPLETED("N");

    private final String value;

    @Override
    public String getValue() {
        return value;
    }

    ChallengeCompletionIndicator(String value) {
        this.value = value;
    }
}
