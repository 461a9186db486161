/*
 * Downloads one challenge image off the main thread and reports the outcome through the
 * ImageLoadRequest that asked for it. doInBackground only fetches and decodes the bytes.
 * onPostExecute runs on the main thread and, depending on the slot, stores the bitmap in the
 * ChallengeImageSet or asks it for a lower resolution.
 */
package com.brirara.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Downloads an image from {@link #url} in a background thread and hands it to the {@link ImageLoadRequest} that requested it.
 * <p>If the download yields no image, the next lower resolution is requested where there is one.</p>
 *
 */
public final class ImageLoadTask extends AsyncTask<Void, Void, Void> {

    public final String url;

    public final ChallengeListener params;

    /**
     * Stays null when the fetch throws, the response is unsuccessful or the bytes do not decode,
     * and onPostExecute treats that as a failed load.
     */
    public Bitmap bitmap = null;

    public ImageLoadTask(String url, ImageLoadRequest challengeModel) {
        this.url = url;
        this.params = challengeModel;
    }

    @Override
    public final Void doInBackground(Void... params) {
        try {
            model.HttpResult response = new http.HttpClient().fetch(this.url);
            if (response.successful) {
                this.bitmap = BitmapFactory.decodeByteArray((byte[]) response.body, 0, ((byte[]) response.body).length);
            }
        } catch (Exception e) {
            Log.d("c9.y", "Getting image failed: ", e);
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        Bitmap b = bitmap;
        ImageLoadRequest challengeImageSet = (ImageLoadRequest) this.params;
        int i = challengeImageSet.slot;
        ChallengeImagesCountdown task = challengeImageSet.countdown;
        ChallengeImageSet image = challengeImageSet.config;
        // Slot 0 falls back to loadHighImage and slot 1 to loadMediumImage. Any other slot is the
        // last step, so it stores the bitmap even when null and calls task.countDown() whatever the
        // outcome.
        switch (i) {
            case 0: {
                if (b != null) {
                    image.bitmap = b;
                    task.countDown();
                } else {
                    image.loadHighImage(task);
                }
                break;
            }
            case 1: {
                if (b != null) {
                    image.bitmap = b;
                    task.countDown();
                } else {
                    image.loadMediumImage(task);
                }
                break;
            }
            default: {
                image.bitmap = b;
                task.countDown();
                break;
            }
        }

        super.onPostExecute(aVoid);
    }
}
