/*
 * How a log event is encoded: as text or binary, and an optional flag.
 */
package logoptions;

public final class LoggingOptions {
    public boolean textFormat;
    public Boolean flag;
}
