/*
 * Queues MobileEvent objects and forwards them from one background loop either to the server or to
 * local storage. push runs decorateEvent under the buffer lock, stamping session, load and csi
 * values into each event and updating the shared SessionData, then notifies the loop. run
 * repeatedly drains the buffer; when checkConnection is true it posts the batch with
 * PostEventsTask and, until something is persisted again, pulls and deletes everything in
 * EventsDataSource and posts that too. Otherwise it hands the batch to PersistEventsTask.
 * PostEventsTask reports back through handleSuccess or handleFailure, and between cycles the loop
 * sleeps briefly, then waits on the buffer until push or peek wakes it.
 */
package com.ralnoro.mkt.mobile.sdk.offline;

import android.database.sqlite.SQLiteException;
import android.os.SystemClock;

import com.ralnoro.mkt.mobile.sdk.DeviceAndApplicationInfoHelper;
import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.database.EventsDataSource;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.SessionData;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServices;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesFactory;
import com.ralnoro.mkt.mobile.sdk.tasks.PersistEventsTask;
import com.ralnoro.mkt.mobile.sdk.tasks.PostEventsTask;
import com.ralnoro.mkt.mobile.sdk.util.AndroidXorIdProvider;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is responsible for collecting and sending user events to the midtier and delivering
 * user events to registered listeners. It runs on a background thread and waits for user events to
 * be pushed into the offline buffer. User events must be added to the offline buffer using the
 * push method. Events will be sent to the midtier when the midtier server is available, otherwise
 * they will be saved to the offline DB.
 * <p/>
 * The offline buffer will be stopped if either the application terminates or the stop method is
 * invoked. In the second case, the thread will permanently stop and a new OfflineEventManager
 * object is required to restart the processing of events.
 */

public class OfflineEventManager implements Runnable, PostEventsTask.ResultHandler {
    private static final String PREF_CSI = OfflineEventManager.class.getName() + ".csi";
    private static final long SLEEP_PERIOD = 500L; // 1/2 second
    /**
     * Idle gap in milliseconds after which decorateEvent starts a new session; it is public and
     * mutable and is read anew for every event.
     */
    public static long sessionTimeout = 120000L;  // default is 2 mins.  120,000
    /**
     * Longest time in milliseconds since the last new session before decorateEvent starts another,
     * no matter how active the user is.
     */
    public static long sessionMax = 600000L;      // default is 10 mins. 600,000
    private static OfflineEventManager instance;
    private final String TAG = this.getClass().getSimpleName();
    private static long FOCUS_LOAD_TIMEOUT = 5000L;

    /**
     * Cleared by stop, by setRunning(false) or by a newer instance to end the loop in run; it is
     * atomic because it is written from other threads.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Set to true once stored events have been pulled and deleted; every path that persists events
     * sets it back to false, so the next connected cycle reads the database again.
     */
    private boolean cleanDB = false;
    private AndroidXorIdProvider xorIdProvider = null;
    /**
     * The Vector's monitor doubles as the wait/notify object linking push and peek to run, and
     * compound updates to it are wrapped in synchronized(buffer).
     */
    private List<MobileEvent> buffer = new Vector<>();


    private OfflineEventManager() {
        // A second construction clears the previous instance's running flag before replacing it,
        // so the older loop exits the next time it checks the flag.
        if (instance != null) {
            SLog.w(TAG, "Duplicate OfflineEventManager detected.");
            instance.setRunning(false);
        }
        instance = this;

        // Provides the load ids for new loads.
        xorIdProvider = new AndroidXorIdProvider();
    }

    /**
     * Compares the event time with the shared SessionData to choose a new session and load, then
     * writes the chosen ids, flags and uri into the event and advances the session's timestamps.
     */
    private void decorateEvent(MobileEvent event) {
        SessionData currentSession = InternalSingleton.get().getSessionData();
        long ndt = event.getEventDateTime().getTime();
        String flags = event.getEventDetail("flags");
        // Worked example with the defaults: an event at 1,000,000 ms after a last event at 850,000
        // has a 150,000 gap, which exceeds 120,000 and times out; a 60,000 gap with the last new
        // session at 300,000 still times out, because 700,000 exceeds 600,000.
        boolean needNewSession = ndt - currentSession.getLastEvent() > sessionTimeout;
        needNewSession |= (ndt - currentSession.getLastNewSession() > sessionMax);
        if (needNewSession) {
            SLog.d(TAG, "Session timed out.");
        }

        MobileEvent.SessionIndicator sessionIndicator = event.getSessionIndicator();
        SLog.d(TAG, "Session indicator is " + sessionIndicator.name());
        boolean newSession = false;
        // check if we should start a new session.
        if (sessionIndicator == MobileEvent.SessionIndicator.NO_NEW_SESSION) {
            // allow server workers to set a fake session id
            event.setSessionId(event.getDeviceId().replace("-", ""));
            event.getEventAttributes().put("FromMobileWorker", "yes");
        } else if (sessionIndicator == MobileEvent.SessionIndicator.FORCE_NEW_SESSION
                || needNewSession || !event.getDeviceId().equals(currentSession.getLastDeviceId())) {
            SLog.d(TAG, "Starting new session. %d %d %d %d %s %s", ndt - currentSession.getLastEvent(),
                    ndt - currentSession.getLastNewSession(), sessionTimeout, sessionMax,
                    InternalSingleton.get().getSessionData().getLastDeviceId(),
                    event.getDeviceId());
            // set the session's CSI to the current time
            currentSession.setCurrentCSI(System.currentTimeMillis());
            currentSession.setLastNewSession(ndt);
            currentSession.setLastDeviceId(event.getDeviceId());     // track last device id, in case device id changes without us knowing
            currentSession.setCurrentSessionId(null);

            // add deviceinfo at the start of a new session.
            event.getEventAttributes().putAll(DeviceAndApplicationInfoHelper.buildDeviceInfo(InternalSingleton.get().getApplication()));
            // Flags are joined with "|", so a null flags value becomes "ns" and "a" becomes
            // "a|ns".
            flags = (flags != null ? flags + "|" : "") + "ns";
            newSession = true;
        } else if ("identity".equals(event.getEventType())) {
            // add deviceinfo to identity event
            event.getEventAttributes().putAll(DeviceAndApplicationInfoHelper.buildDeviceInfo(InternalSingleton.get().getApplication()));
        }

        // start a new load if necessary
        boolean newLoad = currentSession.getCurrentLoadId() == null || "load".equals(event.getEventType())
                || newSession;
        if (newLoad && sessionIndicator != MobileEvent.SessionIndicator.NO_NEW_SESSION) {
            currentSession.setCurrentLoadId((xorIdProvider.generateLoadId()));
            // new load. verify uri is set.
            String uri = event.getEventDetail("uri");
            // A missing uri falls back to the last load uri, or to "" if there was none; a
            // supplied uri is remembered for later loads.
            if (uri == null) {
                uri = currentSession.getLastLoadUri() == null ? "" : currentSession.getLastLoadUri();
            } else {
                currentSession.setLastLoadUri(uri);
            }
            // The uri is prefixed with the application ID and a slash, so "home" is stored as the
            // application ID followed by "/home".
            uri = String.format("%s/%s", SASCollector.getInstance().getApplicationID(), uri);
            event.getEventAttributes().put( "uri", uri );
            // After a new session and a new load, flags ends up as "ns|nl".
            flags = (flags != null ? flags + "|" : "") + "nl";
        }
        if (flags != null) {
            event.getEventAttributes().put("flags", flags);
        }
        // add the load id
        if (sessionIndicator != MobileEvent.SessionIndicator.NO_NEW_SESSION) {
            event.setLoadId(currentSession.getCurrentLoadId());
            currentSession.setLastEvent(event.getEventDateTime().getTime());
        }
        // and the csi
        event.setcsi(currentSession.getCurrentCSI());
    }

    /**
     * Singleton getter.
     *
     * @return - the singleton instance
     */
    public synchronized static OfflineEventManager getInstance() {
        // Synchronized so that concurrent callers share one instance; the constructor also assigns
        // instance itself.
        if (instance == null) {
            instance = new OfflineEventManager();
        }

        return instance;
    }

    @Override
    public void handleFailure(List<MobileEvent> events, Exception e) {
        SLog.w(TAG, "Failed to post events to server, storing " + events.size() + " events. ("
                + e.getLocalizedMessage() + ")");
        // Persisting happens on the common executor, and clearing cleanDB makes the next connected
        // cycle in run read these events back and retry them.
        InternalSingleton.get().getCommonExecutor().execute(new PersistEventsTask(events));
        cleanDB = false;
    }

    @Override
    public void handleSuccess(List<MobileEvent> events) {
        // Only attempt to deliver events if the collector is initialized.
        if (SASCollector.getInstance().isInitialized()) {
            SLog.d(TAG, events.size() + " Events successfully posted.");
            if (InternalSingleton.get().getApplication() != null && InternalSingleton.get().getEventCallback() != null) {
                for (MobileEvent event : events) {
                    InternalSingleton.get().getEventCallback().eventDelivered(event.getEventType());
                }
            }
        }
    }

    /**
     * Check whether the offline event manager is currently running.
     *
     * @return - true if the manager is currently running, false if it is not
     */
    public boolean isRunning() {
        return running.get();
    }

    /**
     * Indicates how many/if any user events are currently in the offline buffer.
     *
     * @return - the number of events currently in the offline buffer
     */
    public int peek() {
        // Waking the loop here makes it drain and send right away; the count returned may already
        // be out of date once the loop runs.
        if (isRunning()) {
            // wake up the thread
            synchronized (buffer) {
                SLog.d(TAG, "Peek buffer wake up.");
                buffer.notify();
            }
        }

        return buffer != null ? buffer.size() : 0;
    }

    /**
     * Method to push user events into the offline buffer. This will wake up the offline buffer
     * thread if it is sleeping and notify it that additional data is to be processed.
     *
     * @param events - the user events to store in the offline buffer
     */
    public boolean push(List<MobileEvent> events) {
        // Push the events to the listening thread
        synchronized (buffer) {
            for (MobileEvent event : events) {
                // decorate the events with deviceinfo, session id, etc.
                decorateEvent(event);
                SLog.d(TAG, "Adding event (%s) to buffer.", event.getEventType());
                buffer.add(event);
            }
            // Wakes run if it is waiting in its deep sleep.
            buffer.notify();
        }

        return true;
    }

    @Override
    public void run() {
        setRunning(true);
        SLog.d(TAG, "Event Manager is running.");
        while (isRunning()) {
            List<MobileEvent> eventsHolder = new ArrayList<>();
            synchronized (buffer) {
                // Copying and clearing under the lock means events pushed while this batch is
                // being sent go into the next cycle.
                eventsHolder.addAll(buffer);
                buffer.clear();
            }

            MidtierServices midtierServices = MidtierServicesFactory.newMidtierServices();
            try {
                if (midtierServices.checkConnection()) {
                    SLog.d(TAG, "Server is available.");

                    // Flush the buffer data to the server
                    if (eventsHolder.size() > 0) {
                        SLog.d(TAG, "Flushing " + eventsHolder.size() + " buffered events.");
                        InternalSingleton.exec(new PostEventsTask(this, eventsHolder));
                    } else {
                        SLog.d(TAG, "Buffer was empty.");
                    }

                    // Flush the offline DB to the server
                    List<MobileEvent> storedEvents = new ArrayList<>(0);
                    // The database is drained at most once until something is persisted again and
                    // cleanDB becomes false.
                    if (!cleanDB) {
                        EventsDataSource eds = EventsDataSource.getInstance();
                        if (eds != null) {
                            synchronized (eds) {
                                // Retrieve any events saved in the offline DB
                                try {
                                    eds.open();
                                    storedEvents = eds.getRecentEvents();
                                    // Rows are deleted before posting; if the post fails,
                                    // handleFailure persists them again.
                                    eds.deleteAll();
                                    cleanDB = true;
                                    eds.close();
                                } catch (SQLiteException sqliteE) {
                                    // On a database error the cycle posts nothing from storage and
                                    // leaves cleanDB false, so the next connected cycle tries
                                    // again.
                                    SLog.e(TAG, "Error accessing offline DB (%s): {%s}",
                                            sqliteE.getClass().getSimpleName(),
                                            sqliteE.getMessage());
                                    eds.close();
                                    storedEvents = new ArrayList<>(0);
                                    cleanDB = false;
                                }
                            }

                            SLog.d(TAG, String.format(Locale.getDefault(), "Pulled %d from DB", storedEvents.size()));
                            if (storedEvents.size() > 0) {
                                InternalSingleton.exec(new PostEventsTask(this, storedEvents));
                            }
                        } else {
                            SLog.w(TAG, "Offline event storage initialization failure.");
                            // Leaving the loop skips sleeping and reaches the shutdown steps at
                            // the end of run.
                            break; // Avoid another failure
                        }
                    } else {
                        SLog.d(TAG, "DB is clean.");
                    }
                } else {
                    SLog.d(TAG, "Server is unavailable.");

                    if (eventsHolder.size() > 0) {
                        SLog.d(TAG, "Persisting " + eventsHolder.size() + " events");
                        // Events are written on the common executor while the loop goes on, and
                        // clearing cleanDB ensures they are read back once the server answers.
                        InternalSingleton.get().getCommonExecutor().execute(new PersistEventsTask(eventsHolder));
                        cleanDB = false;
                    }
                }
            } catch (MidtierServicesException mtse) {
                SLog.e(TAG, "Error checking server connection: " + mtse.getLocalizedMessage());

                // Assume that the server is unavailable
                SLog.d(TAG, "Server is unavailable.");

                // A failed connection check is handled in the same way as an unavailable server,
                // so the batch is persisted rather than lost.
                if (eventsHolder.size() > 0) {
                    SLog.d(TAG, "Persisting " + eventsHolder.size() + " events");
                    InternalSingleton.get().getCommonExecutor().execute(new PersistEventsTask(eventsHolder));
                    cleanDB = false;
                }
            }

            // Sleep a short while to allow data to trickle in
            if (isRunning()) {
                // This short pause lets events pushed in quick succession gather into one batch.
                SystemClock.sleep(SLEEP_PERIOD);
            }

            // If nothing got added to the buffer in the meantime, deep sleep. May be woken up by
            // the push method. The check is made under the lock that push and stop notify under,
            // so a wake-up can't come between the check and the wait.
            synchronized (buffer) {
                if (isRunning() && buffer.size() == 0) {
                    try {
                        SLog.d(TAG, "No more events to send, entering deep sleep.");
                        buffer.wait(); // May throw InterruptedException if the thread is interrupted
                        SLog.d(TAG, "Woke up from deep sleep.");
                    } catch (InterruptedException e) {
                        // An interrupt only ends the wait, and the loop keeps going while the flag
                        // stays set.
                        SLog.w(TAG, "Interrupted during deep sleep: " + e.getLocalizedMessage());
                    }
                }
            }
        }

        // Done running.
        setRunning(false);
        // Clearing the singleton lets the next getInstance call build a new manager.
        instance = null;
        SLog.d(TAG, "Stopped.");
    }

    /**
     * Set the running flag. If set to false, this should kill the thread.
     *
     * @param up - the update state for the running flag
     */
    public void setRunning(boolean up) {
        running.set(up);
    }

    /**
     * Stop running and clear the buffer.
     */
    public void stop() {
        SLog.d(TAG, "Stopping.");
        setRunning(false);
        // Buffered events that the loop has not yet drained are dropped, not persisted. The loop
        // is woken so that it sees the cleared flag and ends.
        synchronized (buffer) {
            buffer.clear();
            buffer.notify();
        }
        cleanDB = false;
    }
}
