package com.brirara.android;

public final class ImageLoadRequest implements com.brirara.android.ChallengeListener {
    public final int slot;
    public final ChallengeImageSet config;
    public final androidx.camera.core.d_2 useCase;


    public ImageLoadRequest(ChallengeImageSet config, androidx.camera.core.d_2 useCase, int slot) {
        this.slot = slot;
        this.config = config;
        this.useCase = useCase;
    }
}
