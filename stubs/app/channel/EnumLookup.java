/*
 * Stand-in for the Flutter embedding's StandardMethodCodec.INSTANCE.
 */
package app.channel;

public final class EnumLookup {
    public static final EnumLookup INSTANCE = new EnumLookup();
}
