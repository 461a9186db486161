/*
 * Stand-in for the Flutter embedding's BasicMessageChannel reply: emit answers a message.
 */
package app.channel;

public interface MessageListener {
    void emit(Object value);
}
