/*
 * The ACS user-interface types of a challenge response (acsUiType).
 */
package com.brirara.android;

public enum UIType implements CodedValue {
    TEXT("01"),
    SINGLE_SELECT("02"),
    MULTI_SELECT("03"),
    OOB("04"),
    HTML("05");

    private final String value;

    UIType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
