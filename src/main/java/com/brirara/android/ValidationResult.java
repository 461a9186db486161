/*
 * The result of validating an ACS message: valid (A), or the error (C) with the names of the
 * fields at fault (D).
 */
package com.brirara.android;

import java.util.Set;

public class ValidationResult {
    public boolean A;
    public Object C;
    public Object D;

    public ValidationResult() {
        this.A = true;
    }

    public ValidationResult(Error error, Set details) {
        this.A = false;
        this.C = error;
        this.D = details;
    }
}
