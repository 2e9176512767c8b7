/*
 * Runs a single low-priority worker that takes queued jobs one at a time, hands each to a helper
 * thread bound to the shared database, and waits up to three minutes for it. Construction opens
 * the database, loads collector_config.json from assets into the static config through Gson, and
 * starts that worker; enqueue feeds event-adding jobs into a 150-slot queue. When the queue drains
 * while the app is not in the foreground, it counts stored events and may run ConnectionHub's
 * pending job, then replaces that job. The database and config are static and shared.
 */
package event.collector;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;

import app.analytics.event.payload.EventEnvelope;
import app.eventcollector.config.EventCollectorConfig;
import app.eventcollector.job.AddEventJob;
import app.eventcollector.job.DefaultAddEventJob;
import app.eventcollector.job.EventCollectorDatabaseJob;
import app.eventcollector.job.EventCollectorJob;
import app.eventcollector.job.Job;
import app.eventcollector.store.EventReferenceDaoImpl;
import app.log2.AppLogger;
import connection.core.ConnectionHub;
import connection.core.ConnectionSession;

import com.google.gson.Gson;
import com.valsaro.pr.eventcollector.EventCollectorDatabase;

import java.io.BufferedInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import s2.x.h;
import s2.x.j;

/**
 * The EventManager
 */
public class EventManager implements Runnable {

    /**
     * The instance
     */
    public static volatile EventManager instance = null;

    /**
     * The database
     */
    public static volatile EventCollectorDatabase database;

    /**
     * The jobQueue
     */
    public ArrayBlockingQueue<Job> jobQueue;

    /**
     * The collector JSON configuration
     */
    public static EventCollectorConfig config;

    /**
     * The database and config are set before the worker starts, because run reads both while
     * handling jobs.
     */
    public EventManager(Context context) {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() only to create instance of EventCollector.");
        }
        AppLogger.info("Before InitDB");
        initializeDatabase(context);
        AppLogger.info("Before readDefaultConfig");
        readDefaultConfig(context);
        AppLogger.info("Before ArrayBlockingQueue");
        // Fixed capacity of 150; when full, add in enqueue throws IllegalStateException rather
        // than blocking.
        jobQueue = new ArrayBlockingQueue<>(150);
        AppLogger.info("Before Run Thread");
        // The worker runs this object's run loop, which never returns.
        Thread worker = new Thread(this);
        worker.setPriority(Thread.MIN_PRIORITY);
        worker.start();
        AppLogger.info("Before Return");
    }

    /**
     * Initialize the Room Database.
     */
    private static void initializeDatabase(Context context) {
        // Double-checked on the static field, so the database is built once even if two
        // constructors race.
        if (database == null) {
            synchronized (EventCollectorDatabase.class) {
                if (database == null) {
                    // Builds the database named EventCollectionDb against the application context
                    // rather than the one passed in.
                    h.a builder = r2.a.a.a.a.n(context.getApplicationContext(), EventCollectorDatabase.class, "EventCollectionDb");
                    builder.i = false;
                    builder.j = true;
                    database = (EventCollectorDatabase) builder.b();
                }
            }
        }
    }

    /**
     * Read the default config from asset folder.
     */
    private static void readDefaultConfig(Context context) {

        // With a null context, or when reading or parsing fails, config keeps its previous value,
        // which may be null.
        if (context != null) {
            try {
                AssetManager assetManager = context.getAssets();
                try (BufferedInputStream jsonInputStream = new BufferedInputStream(assetManager.open("collector_config.json"))) {
                    StringBuilder body = new StringBuilder();
                    byte[] buffer = new byte[1024];
                    int length;
                    // Loops while read returns a positive count; the end of the stream returns -1
                    // and stops it.
                    while ((length = jsonInputStream.read(buffer)) > 0) {
                        body.append(new String(buffer, 0, length, StandardCharsets.UTF_8));
                    }
                    // Gson maps the whole JSON text onto EventCollectorConfig; malformed JSON
                    // lands in the catch and is logged.
                    config = new Gson().fromJson(body.toString(), EventCollectorConfig.class);
                }
            } catch (Exception exception) {
                AppLogger.logThrowable(exception);
            }
        }
    }



    /**
     * Counts EventReference rows whose filter contains now anywhere and reports whether there are
     * any; any failure, including a null database, returns false.
     */
    public boolean hasPendingNowEvents() {

        boolean result = false;
        int count = 0;
        try {

            EventReferenceDaoImpl dao = (EventReferenceDaoImpl) database.getEventReferenceDao();
            j query = j.c("SELECT COUNT(*) FROM EventReference WHERE filter LIKE \"%now%\"", 0);
            dao.__db.assertNotSuspendingTransaction();
            Cursor cursor = s2.x.q.b_2.b(dao.__db, query, false, null);
            try {
                // An empty cursor counts as zero.
                count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                // Closing in finally releases the cursor even when reading it throws.
                cursor.close();
                query.g();
            }

        } catch (Exception exception) {
            AppLogger.error("Exception trying count records in db.");
            return false;
        }
        if (count > 0) {
            result = true;
        }

        return result;
    }

    /**
     * Same steps as hasPendingNowEvents, but counts rows whose filter does not start with
     * observability.
     */
    public boolean hasNonObservabilityEvents() {

        boolean result = false;
        int count = 0;
        try {

            EventReferenceDaoImpl dao = (EventReferenceDaoImpl) database.getEventReferenceDao();
            j query = j.c("SELECT COUNT(*) FROM EventReference WHERE filter NOT LIKE \"observability%\"", 0);
            dao.__db.assertNotSuspendingTransaction();
            Cursor cursor = s2.x.q.b_2.b(dao.__db, query, false, null);
            try {
                count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                query.g();
            }

        } catch (Exception exception) {
            AppLogger.error("Exception trying count records in db.");
            return false;
        }
        if (count > 0) {
            result = true;
        }

        return result;
    }
    /**
     * The event job thread
     */
    public class EventJobThread extends Thread {

        /**
         * Released when the job finishes so the manager thread can stop waiting.
         */
        public CountDownLatch latch;

        public Job job;

        public EventCollectorDatabase database;

        /**
         * Database jobs get the database field directly; other collector jobs get it through
         * setDatabase and are initialized with null before execute.
         */
        @Override
        public void run() {
            Thread.currentThread().setName("EventManagerHandlerThread");
            if (job instanceof EventCollectorDatabaseJob) {
                ((EventCollectorDatabaseJob) job).database = database;
            } else if (job instanceof EventCollectorJob) {
                ((EventCollectorJob) job).setDatabase(database);
                ((EventCollectorJob) job).initialize(null);
            }

            job.execute();
            // Reached only if execute returns normally; if it throws, the latch stays closed and
            // the waiting thread runs out its timeout.
            latch.countDown();
        }
    }

    /**
     * Processes queued jobs.
     */
    @Override
    public void run() {

        Thread.currentThread().setName("EventManager");
        String processName =  EventCollector.tokenExpiredAction;

        AppLogger.info("Starting : " + Thread.currentThread().getName());
        while (true) {
            try {

                // Blocks until a job is queued; the loop takes no further job until this one
                // finishes or its wait times out.
                Job job = jobQueue.take();

                AppLogger.info("Running Job: " + job.jobName);

                // The count is read on the worker thread before the job starts and is used only
                // for logging.
                int startEventRecordCount = database.getEventReferenceDao().getEventReferenceCount();
                Object[] objArray = new Object[1];
                objArray[0] = Integer.valueOf(startEventRecordCount);
                // The Integer goes in an Object array passed as the varargs, so %d receives it.
                AppLogger.info(String.format("Start EventRecordCount: %d", objArray));
                CountDownLatch countDownLatch = new CountDownLatch(1);

                // Each job runs on a fresh thread, so a stuck job holds up the loop for at most
                // three minutes.
                EventJobThread ejt = new EventJobThread();
                String launchId = ConnectionSession.launchId;

                ejt.database = database;
                ejt.latch = countDownLatch;
                ejt.job = job;
                ejt.start();

                // await returns false when three minutes pass before the job thread counts down;
                // the job keeps running, and a map naming the job and a timer tag is built.
                boolean expired = countDownLatch.await(3, TimeUnit.MINUTES);
                if (!expired) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("job", job.jobName);
                    map.put("tag", "TrustedCollectorCallTimerExpired");
                }

                // Set for any enabled job, whether or not it finished in time, and never reset
                // here.
                if (job.enabled) {
                    EventCollector.cycleComplete = true;
                }

                // The background checks run only when no further jobs are queued.
                if (jobQueue.isEmpty()) {

                    ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
                    // Fills importance for this process; in the foreground nothing more is done
                    // for this job.
                    ActivityManager.getMyMemoryState(appProcessInfo);

                    if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        AppLogger.info("App in foreground.");
                    } else {
                        boolean hasPendingNowEvents = hasPendingNowEvents();

                        // With keep-alive off and no now events, it only logs and goes on to the
                        // pending job check.
                        if (!config.getKeepAlive() && !hasPendingNowEvents) {
                            AppLogger.info("No events to send turn off Job.");

                        } else {
                            // When any non-observability events are stored, this branch ends in
                            // the thrown exception below, so the pending job is skipped this
                            // round.
                            if (hasNonObservabilityEvents()) {
                                EventCollector.hasNoContext();
                                AppLogger.info("No connection ensure job is terminated.");
                                processName =  EventCollector.cycleCompleteAction;
                                // Always fails with a NullPointerException, handled below.
                                throw null;
                            }
                            AppLogger.info("No events to send turn off Job.");
                        }

                        processName =  EventCollector.cycleCompleteAction;

                        // Only a pending job holding at least one event is run.
                        if (ConnectionHub.pending.events != null && ConnectionHub.pending.events.size() > 0) {
                            synchronized (config) {
                                // The pending job gets the current config and then runs on its own
                                // helper thread, like queued jobs.
                                ConnectionHub.pending.config = config;
                                EventJobThread ae = new EventJobThread();
                                countDownLatch = new CountDownLatch(1);
                                ae.latch = countDownLatch;
                                ae.job = ConnectionHub.pending;
                                ae.database = database;
                                ae.start();
                                // Waits at most 100 seconds; the pending job is replaced with an
                                // empty one whether or not it finished, so its events are not run
                                // again from here.
                                countDownLatch.await(100, TimeUnit.SECONDS);
                                ConnectionHub.pending = new DefaultAddEventJob();
                            }
                        }
                    }
                }
                long callWindow;
                callWindow = System.currentTimeMillis();

            } catch (Exception exception) {
                // Any exception, including an interrupted take or await, is logged and the loop
                // goes back to take the next job.
                AppLogger.logThrowable(exception);
                AppLogger.wtf(exception.getMessage());
            }
        }
    }

    /**
     * Enqueue some items
     */
    public void enqueue(List<EventEnvelope> items) {
        try {
            // Wraps the envelopes in an AddEventJob with the current config; the list reference is
            // stored as it is, not copied.
            AddEventJob addEventJob = new AddEventJob(config);
            addEventJob.events = items;
            // When all 150 slots are taken, add throws, so the batch is dropped and logged instead
            // of blocking the caller.
            jobQueue.add(addEventJob);
        } catch (Exception exception) {
            AppLogger.logThrowable(exception);
            AppLogger.error("Dropping events with Queue full error.");
        }
    }
}
