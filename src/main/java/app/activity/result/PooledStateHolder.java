/*
 * Several unrelated behaviours share one class, and the constructor's mode decides which one an
 * instance has, with the five untyped fields reused differently by each. Mode 3 (the default) is a
 * timestamp-ordered ring buffer, mode 4 holds a ChallengeResponse array, mode 1 reads styled XML
 * attributes, mode 5 seeks within a stream of 188-byte packets, mode 6 applies the top window
 * inset to a view, and mode 7 keeps a SparseArray beside a Container. Modes 9 and 8 derive single-
 * and multi-layer tree parameters and fetch a matching registry entry. Each method casts the
 * fields for one mode, so calling it on another mode fails with a ClassCastException or
 * NullPointerException.
 */
package app.activity.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import challenge.ChallengeResponse;

import hashing.KeyedHash;
import hashing.SigningTreeState;

import insets.InsetsListener;
import insets.InsetsSnapshot;

import java.util.ArrayList;
import java.util.Arrays;

import layout.ConstraintSet;
import layout.StyleableArrays;

import media.ByteReader;
import media.ByteUtil;
import media.TimestampMapper;

import org.spongycastle.crypto.Digest;

import seek.PositionSeeker;
import seek.SearchResult;
import seek.StreamInput;

import signing.MultiTreeRegistry;
import signing.OtsParameters;
import signing.SingleTreeRegistry;

import styling.AttributeReader;

import transport.PacketUtil;

import ui.Container;

public final class PooledStateHolder implements PositionSeeker, InsetsListener {
    /**
     * Holds the long[] of timestamps in mode 3, the ChallengeResponse[] in 4, an ArrayList in 1, a
     * SparseArray in 7, the TimestampMapper in 5, the target View in 6, and the looked-up registry
     * entry in 8 and 9.
     */
    public Object storage;
    /**
     * Holds the number of live ring entries in modes 3 and 4, the layout resource id in 1 (-1 if
     * absent), the byte cap per search in 5, the base top padding in 6, the layer count in 8, and
     * the computeBlockSize result in 9.
     */
    public int count;
    /**
     * Holds the Object[] parallel to the timestamps in mode 3, a ConstraintSet in 1, the
     * scratch ByteReader in 5, the Container in 7, the SigningTreeState in 9, and the inner mode-9
     * holder in 8.
     */
    public Object values;
    // selects which of the merged behaviours this instance has
    public int mode;
    /**
     * Holds the index of the oldest ring entry in mode 3, a resource id in 1, the value passed to
     * readClockReference in 5, the base height in 6, and the tree height in 9 (total height in 8).
     */
    public int head;

    public PooledStateHolder() {
        this(10, 3);
    }

    /**
     * In mode 4 only the ChallengeResponse array is allocated and values stays null; other modes
     * get two parallel arrays of the given capacity.
     */
    public PooledStateHolder(final int capacity, final int type) {
        mode = type;
        setup:
        {
            if (mode == 4) {
                storage = new ChallengeResponse[capacity];
                count = 0;
                break setup;
            }
            storage = new long[capacity];
            values = new Object[capacity];
        }
    }

    public PooledStateHolder(final Context context, final XmlResourceParser xmlResourceParser) {
        mode = 1;
        storage = new ArrayList();
        count = -1;
        // Only attributes actually present are visited, so head and count keep 0 and -1 when the
        // XML omits them; the TypedArray is recycled afterwards and must not be used again.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), StyleableArrays.STATE);
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                head = obtainStyledAttributes.getResourceId(index, head);
            } else if (index == 1) {
                count = obtainStyledAttributes.getResourceId(index, count);
                final String resourceTypeName = context.getResources().getResourceTypeName(count);
                context.getResources().getResourceName(count);
                // Only a layout resource is inflated and copied into a ConstraintSet; any
                // other resource type just leaves its id in count.
                if ("layout".equals(resourceTypeName)) {
                    values = new ConstraintSet();
                    ((ConstraintSet) values).copyFrom(
                            (ConstraintLayout) LayoutInflater.from(context).inflate(count,
                                    null));
                }
            }
        }
        obtainStyledAttributes.recycle();
    }

    public PooledStateHolder(final Container values, final AttributeReader attributes) {
        mode = 7;
        storage = new SparseArray();
        this.values = values;
        head = attributes.readInt(26, 0);
        count = attributes.readInt(47, 0);
    }

    /**
     * Rejects heights below 2 before building digest-sized zeroed seeds. Here count is
     * computeBlockSize(), so a height of 5 gives 3. The registry key joins the algorithm name, the
     * digest size from size(), the Winternitz parameter, the length and the height.
     */
    public PooledStateHolder(final int head, final Digest digest) {
        mode = 9;
        if (head < 2) {
            throw new IllegalArgumentException("height must be >= 2");
        }
        final OtsParameters parameters = new OtsParameters(digest);
        final SigningTreeState treeState = new SigningTreeState();
        treeState.mode = parameters;
        final int digestSize = parameters.digestSize;
        treeState.keyedHash = new KeyedHash(digestSize, digest);
        treeState.keySeed = new byte[digestSize];
        treeState.publicSeed = new byte[digestSize];
        this.values = treeState;
        this.head = head;
        this.count = this.computeBlockSize();
        final String algorithmName = ((OtsParameters) ((SigningTreeState) this.values).mode).digest.getAlgorithmName();
        final int size = this.size();
        final int winternitzParameter = ((OtsParameters) ((SigningTreeState) this.values).mode).winternitzParameter;
        final int length = ((OtsParameters) ((SigningTreeState) this.values).mode).length;
        if (algorithmName == null) {
            throw new NullPointerException("algorithmName == null");
        }
        this.storage = SingleTreeRegistry.lookupTable.get(
                SingleTreeRegistry.createKey(algorithmName, size, winternitzParameter, length, head));
    }

    /**
     * Total height must split into equal layers of height at least 2: height 10 with 2 layers
     * gives an inner height of 5, while 4 with 2 layers is rejected. A layer count of 0 throws
     * ArithmeticException at the modulo. The inner mode-9 holder supplies the digest size, width
     * and length for the key.
     */
    public PooledStateHolder(final int head, final int count, final Digest digest) {
        mode = 8;
        this.head = head;
        this.count = count;
        if (head < 2) {
            throw new IllegalArgumentException("totalHeight must be > 1");
        }
        if (head % count != 0) {
            throw new IllegalArgumentException("layers must divide totalHeight without remainder");
        }
        final int layerHeight = head / count;
        if (layerHeight == 1) {
            throw new IllegalArgumentException("height / layers must be greater than 1");
        }
        this.values = new PooledStateHolder(layerHeight, digest);
        final String algorithmName = ((OtsParameters) ((SigningTreeState) ((PooledStateHolder) this.values).values).mode).digest.getAlgorithmName();
        final int innerSize = this.innerSize();
        final int width = this.getWidth();
        final int blockSize = this.computeBlockSize();
        if (algorithmName == null) {
            throw new NullPointerException("algorithmName == null");
        }
        this.storage = MultiTreeRegistry.lookupTable.get(
                MultiTreeRegistry.createKey(innerSize, width, blockSize, this.head, count, algorithmName));
    }

    public PooledStateHolder(final int head, final TimestampMapper storage, final int count) {
        mode = 5;
        this.head = head;
        this.storage = storage;
        this.count = count;
        this.values = new ByteReader();
    }

    public PooledStateHolder(final com.google.android.material.datepicker.l_2 values, final int head, final View storage, final int count) {
        mode = 6;
        this.values = values;
        this.head = head;
        this.storage = storage;
        this.count = count;
    }

    /**
     * Timestamps must strictly increase, so a value at or before the newest one empties the buffer
     * first. The newest slot is (head+count-1)%length: with length 10, head 8 and count 3 it is
     * slot 0, and the new entry lands in slot 1. grow runs before the write index is computed, so
     * a full buffer never overwrites its oldest entry.
     */
    public final synchronized void add(final long timestamp, final Object value) {
        if (count > 0 && timestamp <= ((long[]) storage)[(head + count - 1) % ((Object[]) values).length]) {
            this.clear();
        }
        this.grow();
        final int index = (head + count) % ((Object[]) values).length;
        ((long[]) storage)[index] = timestamp;
        ((Object[]) values)[index] = value;
        ++count;
    }

    @Override
    public final SearchResult findSeekPosition(final StreamInput input, final long targetTimestamp) {
        // Positions inside the peeked bytes become stream positions by adding inputPosition, and
        // at most count bytes are read.
        final long inputPosition = input.position();
        final int bytesToSearch = (int) Math.min(count, input.length() - inputPosition);
        ((ByteReader) values).resize(bytesToSearch);
        input.peek(0, bytesToSearch, ((ByteReader) values).data);
        final ByteReader buffer = (ByteReader) values;
        final int limit = buffer.limit;
        long lastPacketEnd = -1L;
        long lastTimestampPacketStart = -1L;
        // This value means "no timestamp", both here and when returned by readClockReference.
        long lastTimestamp = -9223372036854775807L;
        while (buffer.remaining() >= 188) {
            final byte[] data = buffer.data;
            int packetStart;
            // advance to the next sync byte (0x47)
            for (packetStart = buffer.position; packetStart < limit && data[packetStart] != 71; ++packetStart) {
            }
            // Stops when a whole packet no longer fits after the sync byte, including when no sync
            // byte was found.
            final int packetEnd = packetStart + 188;
            if (packetEnd > limit) {
                break;
            }
            final long timestamp = PacketUtil.readClockReference(packetStart, head, buffer);
            if (timestamp != -9223372036854775807L) {
                final long adjusted = ((TimestampMapper) storage).adjust(timestamp);
                // Overshoot: if no earlier timestamp exists, the result is -1 with this timestamp;
                // otherwise it is 0 at the last timestamped packet before the target.
                if (adjusted > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return new SearchResult(-1, adjusted, inputPosition);
                    }
                    return new SearchResult(0, -9223372036854775807L, inputPosition + lastTimestampPacketStart);
                }
                // Close enough: with a target of 1,000,000, an adjusted value of 950,000 gives
                // 1,050,000, which exceeds the target, so this packet's position is returned.
                if (100000L + adjusted > targetTimestamp) {
                    return new SearchResult(0, -9223372036854775807L, inputPosition + packetStart);
                }
                lastTimestamp = adjusted;
                lastTimestampPacketStart = packetStart;
            }
            buffer.moveTo(packetEnd);
            lastPacketEnd = packetEnd;
        }
        // Every timestamp was below the target, so the result is -2 with the last one and the
        // position just past the last whole packet; if no packet had a timestamp, NONE is
        // returned.
        if (lastTimestamp != -9223372036854775807L) {
            return new SearchResult(-2, lastTimestamp, inputPosition + lastPacketEnd);
        }
        return SearchResult.NONE;
    }

    /**
     * Mode 8 returns the layer count; the other branch reads the digest size and works only in
     * mode 9.
     */
    public final int size() {
        switch (mode) {
            case 8:
                return count;
            default:
                return ((OtsParameters) ((SigningTreeState) values).mode).digestSize;
        }
    }

    /**
     * Stale timestamps stay in storage but are never read while count is 0.
     */
    public final synchronized void clear() {
        head = 0;
        count = 0;
        Arrays.fill((Object[]) values, (Object) null);
    }

    /**
     * The array doubles only when full, unrolling the ring so the oldest entry lands at 0. With
     * length 4 and head 3, slot 3 goes to 0, then slots 0 to 2 go to 1 to 3. add calls it while
     * holding the lock.
     */
    public final void grow() {
        final int length = ((Object[]) values).length;
        if (count < length) {
            return;
        }
        final int newLength = length * 2;
        final long[] newTimestamps = new long[newLength];
        final Object[] newValues = new Object[newLength];
        final int tailLength = length - head;
        System.arraycopy((long[]) storage, head, newTimestamps, 0, tailLength);
        System.arraycopy((Object[]) values, head, newValues, 0, tailLength);
        if (head > 0) {
            System.arraycopy((long[]) storage, 0, newTimestamps, tailLength, head);
            System.arraycopy((Object[]) values, 0, newValues, tailLength, head);
        }
        storage = newTimestamps;
        values = newValues;
        head = 0;
    }

    public final int innerSize() {
        return ((PooledStateHolder) values).size();
    }

    public final int getWidth() {
        switch (mode) {
            case 8:
                return ((OtsParameters) ((SigningTreeState) ((PooledStateHolder) values).values).mode).winternitzParameter;
            default:
                return count;
        }
    }

    /**
     * Repoints the mode-5 scratch reader at ByteUtil.EMPTY_ARRAY instead of the last searched
     * bytes.
     */
    @Override
    public final void appendPadding() {
        ((ByteReader) values).wrap(ByteUtil.EMPTY_ARRAY.length, ByteUtil.EMPTY_ARRAY);
    }

    /**
     * Otherwise returns the smallest i of at least 2 with head-i even: 2 for even heights and 3
     * for odd ones (7 gives 3). The exception is reached only when head < 2, which the mode-9
     * constructor rejects first.
     */
    public final int computeBlockSize() {
        switch (mode) {
            case 8:
                return ((OtsParameters) ((SigningTreeState) ((PooledStateHolder) values).values).mode).length;
            default:
                for (int i = 2; ; ++i) {
                    if (i > head) {
                        throw new IllegalStateException("should never happen...");
                    }
                    if ((head - i) % 2 == 0) {
                        return i;
                    }
                }
        }
    }

    public final synchronized Object poll() {
        return (count == 0) ? null : this.removeFirst();
    }

    /**
     * Removes every entry at or before the timestamp, comparing by subtraction, and returns the
     * latest removed one, or null. For timestamps 10, 20 and 30 with an argument of 25, it removes
     * 10 and 20 and returns 20's value.
     */
    public final synchronized Object pollUntil(final long timestamp) {
        Object first = null;
        while (count > 0 && timestamp - ((long[]) storage)[head] >= 0L) {
            first = this.removeFirst();
        }
        return first;
    }

    /**
     * count > 0 is passed to a check first. The slot is cleared so the ring keeps no reference,
     * and head wraps modulo the length.
     */
    public final Object removeFirst() {
        com.google.common.base.Preconditions.checkState(count > 0);
        final Object o = ((Object[]) values)[head];
        ((Object[]) values)[head] = null;
        head = (head + 1) % ((Object[]) values).length;
        --count;
        return o;
    }

    @Override
    public final InsetsSnapshot onApplyWindowInsets(final View view, final InsetsSnapshot insets) {
        // The top inset is added to the base height and the base padding: a head of 56 with an
        // inset of 24 gives a height of 80. A negative head leaves the height alone. Setting the
        // layout params again applies the change, and the insets are returned unchanged.
        final int topInset = insets.impl.getInsets(7).top;
        if (head >= 0) {
            ((View) storage).getLayoutParams().height = head + topInset;
            final View view2 = (View) storage;
            view2.setLayoutParams(view2.getLayoutParams());
        }
        ((View) storage).setPadding(((View) storage).getPaddingLeft(), count + topInset, ((View) storage).getPaddingRight(), ((View) storage).getPaddingBottom());
        return insets;
    }
}
