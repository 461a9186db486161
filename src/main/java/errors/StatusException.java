/*
 * An exception carrying a Play services Status.
 */
package errors;

import com.google.android.gms.common.api.Status;

public final class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.A + ": " + (status.C != null ? status.C : ""));
        this.status = status;
    }
}
