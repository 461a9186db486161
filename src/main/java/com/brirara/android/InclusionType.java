/*
 * Values of FieldValidation.inclusion.
 */
package com.brirara.android;

public enum InclusionType {
    REQUIRED, CONDITIONAL, OPTIONAL
}
