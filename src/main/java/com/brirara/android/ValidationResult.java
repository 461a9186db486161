/*
 * The result of validating an ACS message: valid, or the error with the names of the fields at
 * fault.
 */
package com.brirara.android;

import java.util.Set;

public class ValidationResult {
    public boolean valid;
    public Object error;
    public Object fieldNames;

    public ValidationResult() {
        this.valid = true;
    }

    public ValidationResult(Error error, Set details) {
        this.valid = false;
        this.error = error;
        this.fieldNames = details;
    }
}
