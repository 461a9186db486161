/*
 * Serves one real PNG from a local ACS server over HTTPS and checks that a ChallengeImageSet built
 * from a size-to-URL JSON object falls back from a missing extra-high image to the high one. Setup
 * routes every default HttpsURLConnection through the server's client socket factory so the image
 * downloads reach it. Teardown stops the server and shuts the collector singleton down.
 */
package com.brirara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import acsserver.AcsServer;

import com.google.gson.JsonObject;
import com.ralnoro.mkt.mobile.sdk.SASCollector;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The issuer and payment-system logos of a challenge, fetched from the ACS. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeImagesTest {
    private AcsServer acs;

    @Before
    public void startAcs() throws Exception {
        acs = new AcsServer("01");
        // The path is relative, so the test relies on running with the module directory as the
        // working directory.
        acs.addImage("issuer.png", Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png")));
        acs.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(acs.clientSocketFactory());
    }

    @After
    public void stopAcs() {
        acs.stop();
        SASCollector.getInstance().shutdown();
    }

    /**
     * Polls at most 200 times at 25 ms, about 5 s, and idles the main looper each round so
     * callbacks posted there run. It returns silently on timeout, which leaves the caller's
     * assertEquals to report the failure.
     */
    private static void awaitCalls(AtomicInteger calls, int expected) throws InterruptedException {
        for (int i = 0; i < 200 && calls.get() < expected; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A missing size falls back to the next; the challenge goes on once both images are done. */
    @Test
    public void logoFallsBackToTheNextSizeAndTheChallengeGoesOnAfterBoth() throws Exception {
        JsonObject urls = new JsonObject();
        urls.addProperty("extraHigh", acs.imageUrl("missing.png"));
        urls.addProperty("high", acs.imageUrl("issuer.png"));
        ChallengeImageSet issuer = ChallengeImageSet.fromJson(urls);
        // An object with no size URLs yields null rather than an empty set.
        assertNull(ChallengeImageSet.fromJson(new JsonObject()));

        AtomicInteger goesOn = new AtomicInteger();
        ChallengeImagesCountdown images = new ChallengeImagesCountdown();
        images.C = (k9.OnSuccessListener) result -> goesOn.incrementAndGet();
        issuer.loadExtraHighImage(images);
        // Counts down the second image without loading one, so the listener can fire once the
        // issuer image finishes.
        images.countDown();
        awaitCalls(goesOn, 1);

        assertEquals(1, goesOn.get());
        assertNotNull(issuer.bitmap);
    }
}
