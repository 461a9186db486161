/*
 * Reads the program clock reference of a 188-byte transport stream packet of the given PID,
 * in 90 kHz units, or -9223372036854775807 when the packet carries none.
 */
package transport;

import media.ByteReader;

public final class PacketUtil {
    public static long readClockReference(int packetStart, int pid, ByteReader packet) {
        byte[] data = packet.data;
        if (packet.limit - packetStart < 5) {
            return -9223372036854775807L;
        }
        int header = (data[packetStart] & 0xff) << 24 | (data[packetStart + 1] & 0xff) << 16
                | (data[packetStart + 2] & 0xff) << 8 | (data[packetStart + 3] & 0xff);
        // transport error, another PID, or no adaptation field
        if ((header & 0x800000) != 0 || (header & 0x1FFF00) >> 8 != pid || (header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        int adaptationLength = data[packetStart + 4] & 0xff;
        int flagsAt = packetStart + 5;
        if (adaptationLength < 7 || packet.limit - flagsAt < 7 || (data[flagsAt] & 0x10) == 0) {
            return -9223372036854775807L;
        }
        return (data[flagsAt + 1] & 0xffL) << 25 | (data[flagsAt + 2] & 0xffL) << 17
                | (data[flagsAt + 3] & 0xffL) << 9 | (data[flagsAt + 4] & 0xffL) << 1
                | (data[flagsAt + 5] & 0xffL) >> 7;
    }
}
