/*
 * Stand-in for ML Kit's copy of the FLAC frame header check: a frame matches when its first two
 * bytes equal the sync code and a UTF-8 coded frame number follows the two header bytes; the
 * number is stored as the sample number.
 */
package com.google.android.gms.internal.mlkit_common;

import mediautil.ParsableBytes;

import seeking.StreamInfo;

import streaming.FrameSampleNumber;

public final class FlacFrameReader {
    public static boolean a(ParsableBytes data, StreamInfo streamInfo, int syncCode, FrameSampleNumber holder) {
        byte[] bytes = data.data;
        if (data.limit < 5 || ((bytes[0] & 0xff) << 8 | (bytes[1] & 0xff)) != syncCode) {
            return false;
        }
        int first = bytes[4] & 0xff;
        int extra = 0;
        while (extra < 7 && (first & (0x80 >> extra)) != 0) {
            extra++;
        }
        if (extra == 1 || 5 + Math.max(0, extra - 1) > data.limit) {
            return false;
        }
        long value = first & (0xff >> (extra + 1));
        for (int i = 1; i < extra; i++) {
            int next = bytes[4 + i] & 0xff;
            if ((next & 0xC0) != 0x80) {
                return false;
            }
            value = value << 6 | (next & 0x3F);
        }
        if (streamInfo.totalSamples > 0 && value > streamInfo.totalSamples) {
            return false;
        }
        holder.sampleNumber = value;
        return true;
    }
}
