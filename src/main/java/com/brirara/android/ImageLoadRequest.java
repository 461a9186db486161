package com.brirara.android;

public final class ImageLoadRequest implements com.brirara.android.ChallengeListener {
    public final int slot;
    public final ChallengeImageSet config;
    public final ChallengeImagesCountdown useCase;


    public ImageLoadRequest(ChallengeImageSet config, ChallengeImagesCountdown useCase, int slot) {
        this.slot = slot;
        this.config = config;
        this.useCase = useCase;
    }
}
