/*
 * The countdown of a challenge response's two images (D, the response): after the second image
 * is loaded or skipped, the challenge goes on through C, the listener told of it. A is set but
 * not read.
 */
package com.brirara.android;

public class ChallengeImagesCountdown {
    public boolean A;
    public Object C;
    public Object D;
    private int done;

    /** One image is done; after both, the challenge goes on. */
    public void countDown() {
        if (++done == 2) {
            ((k9.OnSuccessListener) C).onSuccess(null);
        }
    }
}
