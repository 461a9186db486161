/*
 * A log event with the logging configuration it is encoded under.
 */
package logevents;

import com.google.android.gms.internal.mlkit_vision_barcode.ig_2;

public final class LogEventHolder {
    public ig_2 options;
}
