package tasks;

import android.content.Context;

import com.brirara.android.AdvertisingIdFetcher;

import java.util.concurrent.CountDownLatch;

/**
 * Runs a blocking job off the main thread and hands back its result or its exception through the
 * given arrays, counting the latch down at the end. Job 14 fetches the advertising ID.
 */
public final class BackgroundTask implements Runnable {
    private final Object[] out;
    private final Context context;
    private final Exception[] error;
    private final CountDownLatch done;
    private final int job;

    public BackgroundTask(Object[] out, Context context, Exception[] error, CountDownLatch done, int job, int flags) {
        this.out = out;
        this.context = context;
        this.error = error;
        this.done = done;
        this.job = job;
    }

    @Override
    public void run() {
        try {
            if (job == 14) {
                out[0] = AdvertisingIdFetcher.getAdvertisingId(context);
            }
        } catch (Exception e) {
            error[0] = e;
        } finally {
            done.countDown();
        }
    }
}
