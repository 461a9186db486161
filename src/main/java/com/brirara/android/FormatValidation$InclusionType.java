/*
 * Values of FieldValidation.inclusion.
 */
package com.brirara.android;

public enum FormatValidation$InclusionType {
    REQUIRED, CONDITIONAL, OPTIONAL
}
