/*
 * Values of FieldValidation.units.
 */
package com.brirara.android;

public enum FormatValidation$Units {
    symbols, bytes
}
