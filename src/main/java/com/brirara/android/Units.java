/*
 * Values of FieldValidation.units.
 */
package com.brirara.android;

public enum Units {
    symbols, bytes
}
