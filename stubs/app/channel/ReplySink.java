/*
 * Stand-in for the Flutter embedding's BinaryReply: send hands an encoded answer back.
 */
package app.channel;

public interface ReplySink {
    void send(Object message);
}
