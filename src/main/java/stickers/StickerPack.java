/*
 * Holds a sticker pack's metadata together with its sticker files and their summed size, and
 * passes it across Android components as a Parcelable. The constructor fixes the descriptive
 * fields. The stickers, total size, tray image URL, iOS link and animated flag are filled in
 * afterwards, and setStickers keeps totalSize in step with the list. writeToParcel and the Parcel
 * constructor form one wire format whose field order must match exactly.
 */
package stickers;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import parcel.ParcelCreator;

/// <summary>
// The Sticker Pack class.
// </summary>
public final class StickerPack implements android.os.Parcelable {
    /// <summary>
    // The sticker pack identifier.
    // </summary>
    public final String identifier;

    /// <summary>
    // The sticker pack name.
    // </summary>
    public final String name;

    /// <summary>
    // The sticker pack publisher.
    // </summary>
    public final String publisher;

    /// <summary>
    // The sticker pack tray image.
    // </summary>
    public final String trayImageFile;

    /// <summary>
    // The sticker pack publisher email address.
    // </summary>
    public final String publisherEmail;

    /// <summary>
    // The sticker pack publisher's website.
    // </summary>
    public final String publisherWebsite;

    /// <summary>
    // The sticker pack's privacy policy website.
    // </summary>
    public final String privacyPolicyWebsite;

    /// <summary>
    // The sticker pack's license agreement website.
    // </summary>
    public final String licenseAgreementWebsite;

    /// <summary>
    // The sticker pack image data version.
    // </summary>
    public final String imageDataVersion;

    /// <summary>
    // The sticker pack iOS app store link.
    // </summary>
    public String iosAppStoreLink;

    /// <summary>
    // The sticker pack stickers.
    // </summary>
    public List<StickerFile> stickers;

    /// <summary>
    // The sticker pack total size of its stickers.
    // </summary>
    public long totalSize;

    /// <summary>
    // The sticker pack tray image URL.
    // </summary>
    public String trayImageUrl;

    /// <summary>
    // Specifies whether the sticker pack is animated.
    // </summary>
    public boolean animatedStickerPack;

    /// <summary>
    // The sticker pack avoid cache.
    // </summary>
    public final String avoidCache;

    /// <summary>
    // Specifies whether the sticker pack is published to store.
    // </summary>
    public final boolean publishedToStore;

    /// <summary>
    // Specifies whether the sticker pack is owned by user.
    // </summary>
    public final boolean ownedByUser;

    /// <summary>
    // Initializes a new instance of the StickerPack class.
    // </summary>
    /// <param name="identifier">The sticker pack identifier.</param>
    /// <param name="name">The sticker pack name.</param>
    /// <param name="publisher">The sticker pack publisher.</param>
    /// <param name="trayImageFile">The sticker pack tray image.</param>
    /// <param name="publisherEmail">The sticker pack publisher email address.</param>
    /// <param name="publisherWebsite">The sticker pack publisher's website.</param>
    /// <param name="privacyPolicyWebsite">The sticker pack's privacy policy website.</param>
    /// <param name="licenseAgreementWebsite">The sticker pack's license agreement website.</param>
    /// <param name="imageDataVersion">The sticker pack image data version.</param>
    /// <param name="avoidCache">The sticker pack avoid cache.</param>
    /// <param name="publishedToStore">Specifies whether the sticker pack is published to store.</param>
    /// <param name="ownedByUser">Specifies whether the sticker pack is owned by user.</param>
    public StickerPack(
            final String identifier,
            final String name,
            final String publisher,
            final String trayImageFile,
            final String publisherEmail,
            final String publisherWebsite,
            final String privacyPolicyWebsite,
            final String licenseAgreementWebsite,
            final String imageDataVersion,
            final String avoidCache,
            final boolean publishedToStore,
            final boolean ownedByUser) {

        // Only the descriptive fields are taken here. stickers stays null and totalSize 0 until
        // setStickers runs, and iosAppStoreLink, trayImageUrl and animatedStickerPack keep their
        // defaults until assigned.
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
        this.publishedToStore = publishedToStore;
        this.ownedByUser = ownedByUser;
    }

    /// <summary>
    // Sets the sticker pack stickers and calculates the total size value.
    // </summary>
    /// <param name="stickers">The sticker pack stickers.</param>
    public void setStickers(final ArrayList<StickerFile> stickers) {
        // The list is stored by reference, so elements added or resized later are not reflected in
        // totalSize unless setStickers is called again.
        this.stickers = stickers;

        // Resetting first makes the sum describe only the new list; without it, a second call
        // would add onto the previous total.
        this.totalSize = 0;

        // An element that is not a StickerFile, passed in unchecked, throws ClassCastException
        // here. Example: sizes 100 and 250 give totalSize 350, and an empty list gives 0.
        for (StickerFile sticker : this.stickers) {
            this.totalSize += sticker.size;
        }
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
     * Writes sticker pack attributes to the given parcel.
     *
     * @param out   The parcel the attributes will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order here is the wire format: every write must match a read at the same position in
        // the Parcel constructor, or later fields are read from the wrong bytes.
        out.writeString(identifier);
        out.writeString(name);
        out.writeString(publisher);
        out.writeString(trayImageFile);
        out.writeString(publisherEmail);
        out.writeString(publisherWebsite);
        out.writeString(privacyPolicyWebsite);
        out.writeString(licenseAgreementWebsite);
        out.writeString(imageDataVersion);
        out.writeString(iosAppStoreLink);
        // Stickers go as a typed list so the reader can rebuild them with StickerFile.CREATOR;
        // totalSize follows as stored and is not recomputed on the reading side.
        out.writeTypedList(stickers);
        out.writeLong(totalSize);
        out.writeString(trayImageUrl);
        // Booleans are written as one byte, 1 for true and 0 for false, and any nonzero byte is
        // read back as true.
        out.writeByte((byte) (animatedStickerPack ? 1 : 0));
        out.writeString(avoidCache);
        out.writeByte((byte) (publishedToStore ? 1 : 0));
        out.writeByte((byte) (ownedByUser ? 1 : 0));
    }

    /**
     * Reads sticker pack attributes from the given parcel.
     */
    public StickerPack(Parcel in) {
        // Final fields are assigned in read order, so this sequence must follow writeToParcel one
        // for one.
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        imageDataVersion = in.readString();
        iosAppStoreLink = in.readString();
        // Rebuilds each sticker through StickerFile.CREATOR, matching the writeTypedList call on
        // the writing side.
        stickers = in.createTypedArrayList(StickerFile.CREATOR);
        totalSize = in.readLong();
        trayImageUrl = in.readString();
        animatedStickerPack = in.readByte() != 0;
        avoidCache = in.readString();
        publishedToStore = in.readByte() != 0;
        ownedByUser = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to create instances from a Parcel.
     */
    public static final Creator<StickerPack> CREATOR = new ParcelCreator(29);
}
