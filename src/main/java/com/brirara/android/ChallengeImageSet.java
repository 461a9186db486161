/*
 * Picks the best available resolution of a challenge image, described by a JSON object of URLs,
 * and downloads it asynchronously. Loading starts at loadExtraHighImage and falls back to high,
 * then medium, whenever a tier is absent, is not a JSON primitive, or throws. loadMediumImage ends
 * the chain by calling the callback's d whenever no download is started.
 */
package com.brirara.android;

import android.graphics.Bitmap;
import android.util.Log;

public final class ChallengeImageSet {

    public static ChallengeImageSet fromJson(com.google.gson.JsonElement jsonElement) {
        if (jsonElement instanceof com.google.gson.JsonObject) {
            com.google.gson.JsonObject members = jsonElement.getAsJsonObject();
            // Any other object, or a non-object, yields null, so {"low":"u"} gives no image set.
            if (members.has("extraHigh") || members.has("high") || members.has("medium")) {
                ChallengeImageSet imageSet = new ChallengeImageSet();
                imageSet.imageJson = jsonElement.getAsJsonObject();

                return imageSet;
            }
        }
        return null;
    }

    public com.google.gson.JsonObject imageJson;

    /**
     * loadMediumImage treats a non-null bitmap as an image already loaded and skips the medium
     * download.
     */
    public Bitmap bitmap;

    /**
     * Checks if extra high image format is present in image JSON and starts downloading the image.
     */
    public final void loadExtraHighImage(ChallengeImagesCountdown callback) {
        boolean exists;
        try {
            exists = imageJson.has("extraHigh");
            // For {"high":"u"} this check fails, and loadHighImage downloads u instead.
            if (exists && imageJson.get("extraHigh") instanceof com.google.gson.JsonPrimitive) {
                String imgUrl = imageJson.get("extraHigh").getAsString();
                // The last argument tells ImageLoadRequest which tier is loading: 0 for extra high, 1
                // for high, 2 for medium.
                ImageLoadRequest callback2 = new ImageLoadRequest(this, callback, 0);
                new ImageLoadTask(imgUrl, callback2).execute(new Void[0]);
            } else {
                loadHighImage(callback);
            }
        } catch (Exception ex) {
            Log.d("f0", "Can't get extra high image", ex);
            loadHighImage(callback);
        }
    }

    /**
     * Evaluates and starts downloading high image format.
     */
    public final void loadHighImage(ChallengeImagesCountdown callback) {
        boolean exists;
        try {
            exists = imageJson.has("high");
            if (exists && imageJson.get("high") instanceof com.google.gson.JsonPrimitive) {
                String imgUrl = imageJson.get("high").getAsString();
                ImageLoadRequest callback2 = new ImageLoadRequest(this, callback, 1);
                new ImageLoadTask(imgUrl, callback2).execute(new Void[0]);
            } else {
                loadMediumImage(callback);
            }
        } catch (Exception ex) {
            Log.d("f0", "Can't get high image", ex);
            loadMediumImage(callback);
        }
    }

    /**
     * Starts loading the medium image format if no image was loaded yet. Finishes image loading otherwise.
     */
    public final void loadMediumImage(ChallengeImagesCountdown callback) {
        boolean exists;
        try {
            if (bitmap == null) {
                exists = imageJson.has("medium");
                if (exists && imageJson.get("medium") instanceof com.google.gson.JsonPrimitive) {
                    String imgUrl = imageJson.get("medium").getAsString();
                    ImageLoadRequest callback2 = new ImageLoadRequest(this, callback, 2);
                    new ImageLoadTask(imgUrl, callback2).execute(new Void[0]);
                    return;
                }
            }
            // Reached when no download was started, so the callback is told loading is over; the
            // exception path does the same.
            callback.countDown();
        } catch (Exception ex) {
            Log.d("f0", "Can't get medium image", ex);
            callback.countDown();
        }
    }
}
