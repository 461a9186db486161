/*
 * Kinds of value that FieldValidation.type checks a response field against.
 */
package com.brirara.android;

public enum ResponseFieldType {
    STRING, UUID, NUMBER, BOOLEAN, ARRAY, OBJECT, COMPLEX
}
