/*
 * A log event with the logging configuration it is encoded under.
 */
package logevents;

import com.google.android.gms.internal.mlkit_vision_barcode.LoggingConfig;

public final class LogEventHolder {
    public LoggingConfig options;
}
