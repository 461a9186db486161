/*
 * Stand-in for the Flutter embedding's message codec: encode turns a value into its message.
 */
package app.channel;

public interface EnvelopeCodec {
    Object encode(Object value);
}
