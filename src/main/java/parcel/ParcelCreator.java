/*
 * One Parcelable.Creator for several parcelable classes, chosen by the kind given to the
 * constructor: 28 makes StickerFile, 29 makes StickerPack.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import stickers.StickerFile;
import stickers.StickerPack;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return kind == 28 ? new StickerFile(in) : new StickerPack(in);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 28 ? new StickerFile[size] : new StickerPack[size];
    }
}
