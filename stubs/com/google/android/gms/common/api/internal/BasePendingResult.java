/*
 * Stand-in for Play services' BasePendingResult: f fails the result with a status.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public abstract class BasePendingResult {
    public abstract void f(Status status);
}
