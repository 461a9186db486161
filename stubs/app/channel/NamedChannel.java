/*
 * Stand-in for the Flutter embedding's MethodChannel: a named channel on a messenger with its
 * codec, and the handler of its calls.
 */
package app.channel;

import app.engine.MessageBus;

public class NamedChannel {
    public final MessageBus messenger;
    public final String name;
    public final EnumLookup codec;
    public Object handler;

    public NamedChannel(MessageBus messenger, String name, EnumLookup codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(Object handler) {
        this.handler = handler;
    }
}
