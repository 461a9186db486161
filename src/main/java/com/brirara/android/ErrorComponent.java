/*
 * Identifies which party raised an error, with a one-letter code from getValue and a display name
 * from getHumanReadableValue; for example, THREE_DS_SDK gives C and "3DS SDK".
 */
package com.brirara.android;

/**
 * Error Component
 */
enum ErrorComponent implements CodedValue {
    /**
     * 3DS SDK
     */
    THREE_DS_SDK("C", "3DS SDK"),
    /**
     * 3DS Server
     */
    THREE_DS_SERVER("S", "3DS Server"),
    /**
     * DS
     */
    DS("D", "DS"),
    /**
     * ACS
     */
    ACS("A", "ACS"),
    /**
     * The lone semicolon ends the constant list; a new component goes above it and needs both a
     * code and a name.
     */
    ;

    private final String value;
    private final String humanReadableValue;

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Returns human readable component name
     *
     * @return human readable value
     */
    public String getHumanReadableValue() {
        return humanReadableValue;
    }

    ErrorComponent(String value, String humanReadableValue) {
        this.value = value;
        this.humanReadableValue = humanReadableValue;
    }
}
