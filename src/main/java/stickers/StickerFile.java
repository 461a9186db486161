/*
 * Describes one sticker image by file name, emoji list and byte size, and moves it between Android
 * components through a Parcel. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order: name, emojis, size.
 */
package stickers;

import android.os.Parcel;

import java.util.List;

import parcel.ParcelCreator;

/// <summary>
// The Sticker File class.
// </summary>
public final class StickerFile implements android.os.Parcelable {
    /// <summary>
    // The sticker file name.
    // </summary>
    public final String name;

    /// <summary>
    // The sticker file emojis.
    // </summary>
    public final List emojis;

    /// <summary>
    // The sticker file size.
    // </summary>
    public long size;

    /// <summary>
    // Initializes a new instance of the StickerFile class.
    // </summary>
    /// <param name="name">The sticker file name.</param>
    /// <param name="emojis">The sticker file emojis.</param>
    public StickerFile(final String name, final List emojis) {
        // size is not set here, so it stays 0 until assigned and adds nothing to a pack's total
        // until then.
        this.name = name;
        this.emojis = emojis;
    }

    /**
     * @return a bitmask indicating the set of special object types marshaled by
     * this Parcelable object instance. Always set it to 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sticker file attributes to the given parcel.
     *
     * @param out   The parcel the attributes will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        // emojis is written as a string list, so its elements must be strings; reading it back
        // through createStringArrayList produces a new ArrayList.
        out.writeStringList(emojis);
        out.writeLong(size);
    }

    /**
     * Reads sticker file attributes from the given parcel.
     */
    public StickerFile(Parcel in) {
        this.name = in.readString();
        this.emojis = in.createStringArrayList();
        this.size = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and StickerPack passes it
     * when reading its typed sticker list.
     */
    public static final Creator<StickerFile> CREATOR = new ParcelCreator(28);
}
