/*
 * Stand-in for Play services' Status: A is the status code, C the message; U is the internal
 * error status (code 8).
 */
package com.google.android.gms.common.api;

public final class Status {
    public static final Status U = new Status(8, null);
    public final int A;
    public final String C;

    public Status(int statusCode, String statusMessage) {
        this.A = statusCode;
        this.C = statusMessage;
    }
}
