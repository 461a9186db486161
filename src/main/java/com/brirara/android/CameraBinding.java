package com.brirara.android;

public final class CameraBinding implements com.brirara.android.ChallengeListener {
    public final int slot;
    public final ChallengeImageSet config;
    public final androidx.camera.core.d_2 useCase;


    public CameraBinding(ChallengeImageSet config, androidx.camera.core.d_2 useCase, int slot) {
        this.slot = slot;
        this.config = config;
        this.useCase = useCase;
    }
}
