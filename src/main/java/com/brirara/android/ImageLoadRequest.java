/*
 * Carries one image load's slot, its ChallengeImageSet and the ChallengeImagesCountdown that lets
 * the challenge go on once two images are done.
 */
package com.brirara.android;

public final class ImageLoadRequest implements com.brirara.android.ChallengeListener {
    public final int slot;
    public final ChallengeImageSet config;
    public final ChallengeImagesCountdown countdown;


    public ImageLoadRequest(ChallengeImageSet config, ChallengeImagesCountdown countdown, int slot) {
        this.slot = slot;
        this.config = config;
        this.countdown = countdown;
    }
}
