/*
 * Stores collected events in a Room database and runs every database task as a Job taken one at a
 * time from a bounded queue by a worker thread. A second Looper thread hosts SendHandler, which
 * holds at most one delayed periodic message. scheduleEvents posts that message, or merges into
 * it, and when it fires the handler queues a batch of send and cleanup jobs back onto the same
 * queue. The configuration, the pending message and the send timing are shared by both threads
 * under configLock. A key/value map from FirebaseConfigEventJob decides, by matching this device's
 * IMEI suffix, whether jobs run, whether the table is wiped and whether data goes to Firebase.
 */
package com.valsaro.pr.eventcollector;

import android.Manifest;
import androidx.room.Room;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import app.analytics.event.payload.EventEnvelope;
import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.androidcommon.string.StringUtils;
import com.valsaro.pr.connectionsdk.sdk.AnalyticsZipkinCallable;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import app.eventcollector.config.EventMapping;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.jobs.AddEventJob;
import com.valsaro.pr.eventcollector.jobs.AddJsonEventJob;
import com.valsaro.pr.eventcollector.jobs.ExpiredEventFilter;
import com.valsaro.pr.eventcollector.jobs.InsertTrustedCollectorEvents;
import com.valsaro.pr.eventcollector.jobs.Job;
import com.valsaro.pr.eventcollector.jobs.PrintDBRecordsJob;
import com.valsaro.pr.eventcollector.jobs.RemoveEventsOverQueueLengthJob;
import com.valsaro.pr.eventcollector.jobs.RemoveExpiredEventsJob;
import com.valsaro.pr.eventcollector.jobs.SendEventsJob;
import com.valsaro.pr.eventcollector.jobs.SendJsonEventsBatch;
import com.valsaro.pr.eventcollector.jobs.SendJsonEventsJob;
import com.valsaro.pr.eventcollector.jobs.TickleEventManagerJob;
import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.utils.PrefDB;

import java.io.BufferedInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * This handles all off Database transactions including deleting expired
 * records, adding records to the database as well as sending the specific
 * records. This uses a queue to ensure that
 * all jobs running will be done sequentially preserving the integrity
 * of all the commands put on the database transactions.
 */
public class EventManager implements Runnable {

    /**
     * Set once by getEventManager; the static addJob and FirebaseConfigEventJob reach the live
     * instance through it and do nothing while it is null.
     */
    private static volatile EventManager instance = null;
    /**
     * Room database holding the collected events.
     */
    private static volatile EventCollectorDatabase database = null;
    /**
     * Used only to format the timestamps in the scheduleEvents debug logs.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    /**
     * Collector configuration, read from the assets in the constructor and replaceable
     * from the server. Scheduling and config changes lock on configLock.
     */
    private static EventCollectorConfig config = null;
    /**
     * Held by scheduleEvents, ChangeConfigJob, the batch building in SendHandler and the
     * trusted-collector insert, so that a config swap never happens in the middle of one of them.
     */
    private static final Object configLock = new Object();

    private ArrayBlockingQueue<Job> queue;                         //Jobs run one after another by run()
    /**
     * Never assigned in this class, so run() falls back to Constants.EVENT_MANAGER as the worker
     * thread's name.
     */
    private String threadName = null;
    /**
     * Cleared by terminate(); the loop tests it only after take() returns, so a worker blocked on
     * an empty queue keeps waiting until one more job arrives.
     */
    private volatile boolean running = true;
    /**
     * Assigned on the Looper thread and read on the worker thread and in terminate(), hence
     * volatile.
     */
    private volatile SendHandler handler = null;
    /**
     * run() waits on this before its first scheduleEvents call, because scheduleEvents uses
     * handler and handler is created on the other thread.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    /**
     * Flags from FirebaseConfigEventJob. While null, shouldSendAnalytics returns true,
     * forwardDataToFirebase returns false and dumpDataIfRequested does nothing.
     */
    private HashMap<String, String> configMap = null;


    private EventManager(final Context context) {
        super();

        // Rejects a second construction once the singleton already exists.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() only to create instance of EventCollector.");
        }

        Logger2.debug("Before InitDB");
        // The database must exist before the worker thread starts, since run() counts events on
        // every job.
        initDatabase(context);
        Logger2.debug("Before readDefaultConfig");

        // Loaded before either thread starts so that the first scheduleEvents pass has a config.
        // If config is still null, scheduleEvents tries the asset load again.
        loadDefaultConfig(context);

        Logger2.debug("Before ArrayBlockingQueue");
        // Capacity 150. When the queue is full, add throws IllegalStateException; addEvents,
        // addStringEvents, tickleEventManager and printEventCollectorDB catch it, log it and drop
        // the job.
        queue = new ArrayBlockingQueue<>(150);

        Logger2.debug("Before Handler Thread");
        // The handler gets its own Looper thread so that delayed periodic messages are delivered
        // even while the worker is blocked in take() or waiting on a job.
        Thread handlerThread = new Thread() {
            @Override
            public void run() {
                Thread.currentThread().setName(EventManager.Constants.THREAD_NAME);
                Looper.prepare();
                handler = new SendHandler();
                // Signalled before Looper.loop(), because loop() blocks this thread for as long as
                // it runs.
                handlerReady.countDown();
                Looper.loop();
            }
        };
        handlerThread.start();

        Logger2.debug("Before Run Thread");
        // The worker thread runs run() and owns the job queue loop.
        Thread thread = new Thread(this);
        thread.start();
        Logger2.debug("Before Return");

    }

    /**
     * Works out the delay, posts the periodic message and returns the absolute wall-clock send
     * time. With collectionDuration 300000 and timeSinceLastCollectionRun 120000 the delay is
     * 180000. With 400000 already elapsed the delay becomes 100, the overdue marker. A
     * defaultPreferenceTime of 0 or less means no last-sent time is stored, so the full duration
     * is used. When no mapping had events, the caller passes Integer.MAX_VALUE, which is about
     * 24.8 days.
     */
    private long scheduleSend(List<String> eventTypePattern, String queueName, long defaultPreferenceTime,
                              long now, long timeSinceLastCollectionRun, long collectionDuration) {
        long retTimeToSendEvents;

        if (defaultPreferenceTime > 0) {
            //See if it is time to run already.  If not, update remainingTime with the
            // number of milliseconds left before it is time to run.
            if (timeSinceLastCollectionRun < collectionDuration) {
                collectionDuration -= timeSinceLastCollectionRun;
            } else {
                collectionDuration = 100;
            }

        } else {
            //If there is no preference time stored, then schedule it for the collectionDuration.
            PrefDB.saveLong(ConnectionSdk.getContext(), Constants.EVENT_COLLECTOR_LAST_SENT, System.currentTimeMillis());
        }

        // endTime is the planned firing time. queueName can be null when no mapping matched.
        PeriodicEventMessage peMessage = new PeriodicEventMessage((now + collectionDuration), queueName);
        peMessage.eventTypePattern = eventTypePattern;
        Message message = new Message();
        message.what = Constants.PERIODIC_EVENT_COLLECTOR;
        message.obj = peMessage;
        // Recorded so that a later scheduleEvents call can merge its patterns into this message
        // instead of reposting it.
        handler.setPendingMessage(message);
        // Drops any earlier periodic message so that only the one posted below stays queued.
        handler.removeMessages(Constants.PERIODIC_EVENT_COLLECTOR);

        if (EventCollector.isNetworkConnected()) {
            Logger2.debug(String.format("Run handler in %dms seconds", collectionDuration));
            handler.setLastDelay(collectionDuration);
            // 100 is the overdue marker set above, so the message is delivered with no delay.
            if (collectionDuration == 100) {
                handler.sendMessage(message);
            } else {
                handler.sendMessageDelayed(message, collectionDuration);
            }
            retTimeToSendEvents = collectionDuration;
        } else {
            //We are going to schedule the handler to run this in one hour.
            retTimeToSendEvents = 3600000L;
            // While offline the send is retried in one hour, and lastDelay keeps its previous
            // value.
            handler.sendMessageDelayed(message, 3600000L);
            if (EventCollector.getDebug()) {
                Logger2.debug(String.format("Network seems to be down. Modifying send time to %dms", 3600000L));
            }
        }
        Logger2.info("Try to send events in: " + retTimeToSendEvents);
        return now + retTimeToSendEvents;
    }

    /**
     * Double-checked lazy creation under the class lock. fallbackToDestructiveMigration makes Room
     * recreate the tables, dropping stored events, when the schema changes without a migration.
     */
    private EventCollectorDatabase initDatabase(Context context) {
        if (database == null) {
            synchronized (EventCollectorDatabase.class) {
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(),
                            EventCollectorDatabase.class, "EventCollectionDb")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return database;

    }

    /**
     * Returns true only when hex is not "norm_op" and contains the last N characters of the IMEI.
     * N comes from "imei_length" when that is smaller than the IMEI length, and is 1 otherwise.
     * For example, with an IMEI ending in 4567 and imei_length "3", the suffix is "567" and the
     * value "123,567" matches. A missing IMEI, a missing permission or any exception gives false.
     */
    private boolean matchesImeiSuffix(String hex) {
        //Check whether the configured value contains the last "imei_length" digits of this device's IMEI
        if (!hex.equals(Constants.CONFIG_NORMAL_OPERATION)) {
            try {
                String iMEI_Suffix = getDeviceImei();
                if (iMEI_Suffix != null && !iMEI_Suffix.isEmpty()) {
                    Logger2.debug("Imei found");

                    int iMEI_SuffixSize = 1;
                    String iMEI_Suffix_Size = configMap.get(Constants.CONFIG_IMEI_SUFFIX_SIZE);
                    if (iMEI_Suffix_Size != null) {
                        // A value that does not parse, or a negative one that makes substring go
                        // out of range, throws into the catch below, and the method returns false.
                        Integer inputSize = new Integer(iMEI_Suffix_Size);
                        if (inputSize < iMEI_Suffix.length()) {
                            iMEI_SuffixSize = inputSize;
                        }
                    }
                    if (hex.contains(iMEI_Suffix.substring(iMEI_Suffix.length() - iMEI_SuffixSize))) {

                        return true;
                    }
                } else {
                    Logger2.debug("Imei is blank");
                }
            } catch (Exception err) {
                Logger2.error("Error trying to get candidate imei");
            }
        }
        return false;
    }

    /**
     * Adds a job to the queue of the running instance, if there is one.
     */
    public static void addJob(Job job) {
        if (instance != null) {
            // Throws IllegalStateException when the 150-slot queue is full.
            instance.queue.add(job);
        }
    }

    /**
     * Reads the whole asset in 1 KB chunks and parses it with Gson. On an exception, config is not
     * reassigned here.
     */
    private void loadDefaultConfig(Context context) {
        //Read default config from assets (collector_config.json)
        if (context != null) {
            BufferedInputStream bis = null;
            try {
                AssetManager am = context.getAssets();
                bis = new BufferedInputStream(am.open("collector_config.json"));
                StringBuilder configStr = new StringBuilder();
                byte[] bytes = new byte[1024];
                int bytesRead;
                while ((bytesRead = bis.read(bytes)) > 0) {
                    configStr.append(new String(bytes, 0, bytesRead, "UTF-8"));
                }
                config = new Gson().fromJson(configStr.toString(), EventCollectorConfig.class);
            } catch (Exception ce) {
                Logger2.logException(ce);
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (Exception closeErr) {
                        Logger2.logException(closeErr);
                    }
                }
            }
        }
    }

    /**
     * Doze mode exists only from API 23, so on older devices this always returns false.
     */
    private boolean isDeviceIdle() {
        boolean isIdleDevice = false;
        PowerManager mPowerManager = (PowerManager) ConnectionSdk.getContext().getSystemService
                (Context.POWER_SERVICE);
        if (mPowerManager != null) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (mPowerManager.isDeviceIdleMode())) {
                Logger2.debug("Device is idle.");
                isIdleDevice = true;
            }
        }
        return isIdleDevice;
    }

    /**
     * Looks for event types that have stored events only when a config exists, the device is not
     * idle and the network is up. It then either merges them into the pending message or posts a
     * new one, and records the result in EventCollectorHistory. When idle or offline it still goes
     * on to scheduleSend, with an empty pattern list and minTime at its sentinel value.
     */
    private void scheduleEvents() {
        long lastTime = PrefDB.getLong(ConnectionSdk.getContext(), Constants.EVENT_COLLECTOR_LAST_SENT);
        long now = System.currentTimeMillis();
        long elapsedTime = (now - lastTime);
        List<String> eventTypePattern = new ArrayList<>();
        synchronized (configLock) {
            long nextSendTime = 0;
            try {

                EventDao eventDao = database.getEventDao();
                EventCollectorConfig bgConfig = config;
                String queueName = null;
                // Integer.MAX_VALUE marks that no mapping with stored events was found.
                long minTime = Integer.MAX_VALUE;
                if (bgConfig != null) {
                    if (!isDeviceIdle() && EventCollector.isNetworkConnected()) {

                        List<EventMapping> eventMappings = config.getEventMappings();
                        if (eventMappings != null) {
                            long queueDuration;
                            for (EventMapping eventMapping : eventMappings) {

                                String pattern = eventMapping.getEventTypePattern();
                                // Config wildcards use '*' while the count query takes SQL LIKE
                                // '%', so "media.*" becomes "media.%".
                                if (eventDao.countEventsOfType(pattern.replace("*", "%")) > 0) {
                                    queueDuration = config.getCollectionDuration(eventMapping.getQueueName());
                                    // Because of >=, a later mapping with an equal duration takes
                                    // over queueName.
                                    if (minTime >= queueDuration) {
                                        minTime = queueDuration;
                                        queueName = eventMapping.getQueueName();
                                    }
                                    // Every mapping with stored events adds its pattern, not only
                                    // the one with the shortest duration, so a single send covers
                                    // all of them.
                                    eventTypePattern.add(eventMapping.getEventTypePattern());

                                }
                            }
                        }
                    } else {
                        if (isDeviceIdle()) {
                            Logger2.debug("Delaying run since device is in power save mode.");
                        } else if (!EventCollector.isNetworkConnected()) {
                            Logger2.debug("Delaying run since network is not connected.");
                        }
                    }

                    Message pendingMessage = handler.getPendingMessage();
                    if (pendingMessage != null && pendingMessage.obj != null &&
                            pendingMessage.obj instanceof PeriodicEventMessage) {
                        PeriodicEventMessage peMessage = (PeriodicEventMessage)pendingMessage.obj;
                        if (peMessage != null) {
                            // getWhen() is in uptime milliseconds, so the remaining uptime is
                            // added to now to get wall-clock time. A when of uptime+50000 becomes
                            // now+50000.
                            long pendingNextSendTime = (now + (pendingMessage.getWhen() - SystemClock.uptimeMillis()));
                            long updateSendTime = (now + minTime);
                            // If the pending send fires no later than the new candidate, the
                            // patterns are appended to it (duplicates can occur) and it is not
                            // rescheduled.
                            if (pendingNextSendTime <= updateSendTime) {
                                //Pending Send is scheduled sooner.  Just add in what we have to the pending queue.
                                peMessage.eventTypePattern.addAll(eventTypePattern);
                                nextSendTime = pendingNextSendTime;
                            } else {
                                //Update the message, since we need it to fire sooner.
                                nextSendTime = scheduleSend(eventTypePattern, queueName, lastTime, now, elapsedTime, minTime);
                            }
                        }
                    } else {
                        //no message in the queue, so just add this one.
                        nextSendTime = scheduleSend(eventTypePattern, queueName, lastTime, now, elapsedTime, minTime);
                    }
                } else {
                    //Load default config
                    loadDefaultConfig(ConnectionSdk.getContext());
                }

                if (ConnectionSdk.getDebug()) {
                    Logger2.debug(String.format("There are events in the database: %d", eventDao.countOfAllEvents()));

                    Logger2.debug(String.format("Schedule Events: minTime = %d elapsedTime = %d", minTime, elapsedTime));
                    Logger2.debug(String.format("Schedule Events: nextSendTime = %s now = %s lastRunTime = %s",
                            dateFormat.format(new Date(nextSendTime)), dateFormat.format(new Date(now)), dateFormat.format(new Date(lastTime))));
                }
                Logger2.debug(String.format("Schedule Events: minTime = %d elapsedTime = %d", minTime, elapsedTime));
                Logger2.debug(String.format("Schedule Events: nextSendTime = %s now = %s lastRunTime = %s",
                        dateFormat.format(new Date(nextSendTime)), dateFormat.format(new Date(now)), dateFormat.format(new Date(lastTime))));

            } catch (Exception err) {
                Logger2.info(err.getMessage());

                Map<String, Object> instrumentationMap = new HashMap<>();
                // Falls back to fixed text because getMessage() can be null, for example on a
                // NullPointerException.
                String errorMsg = err.getMessage() != null ? err.getMessage() : "No error message provided.";
                instrumentationMap.put("error_msg", errorMsg);
                EventCollector.logErrorToFireStore(Constants.EVENT_MANAGER, instrumentationMap);
            }
            // Runs even after a failure, in which case it records 0.
            EventCollectorHistory.schedule(nextSendTime);
        }
    }

    /**
     * Returns null when no config is loaded. SendHandler calls this while already holding
     * configLock, which works because Java monitors are reentrant.
     */
    private List<ExpiredEventFilter> getCurrentFilters() {
        List<ExpiredEventFilter> expiredEventFilters = null;
        if (config != null) {
            synchronized (configLock) {
                expiredEventFilters = config.getCurrentFilters();
            }
        }
        return expiredEventFilters;
    }

    private boolean hasPhoneStatePermission() {
        boolean status = false;
        Context context = ConnectionSdk.getContext();
        // checkPermission needs the package name, so a null PackageManager counts as not granted.
        PackageManager pm = ConnectionSdk.getContext().getPackageManager();
        if (pm != null) {
            //Check that READ_PHONE_STATE is granted
            int hasPerm = pm.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                status = true;
            }
        }
        return status;
    }

    /**
     * Returns the single instance, creating it on first use.
     */
    public static EventManager getEventManager(Context context) {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager(context);
                }
            }
        }


        return instance;
    }

    /**
     * Returns the IMEI from getImei() on API 26 and up, and from getDeviceId() below that. Returns
     * null when READ_PHONE_STATE is not granted or a system service is missing.
     */
    private String getDeviceImei() {
        String iMEI_Suffix = null;

        if (hasPhoneStatePermission()) {

            Context context = ConnectionSdk.getContext();
            PackageManager pm = ConnectionSdk.getContext().getPackageManager();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (pm != null && tm != null) {
                //Check that READ_PHONE_STATE is granted
                int hasPerm = pm.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName());
                if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        iMEI_Suffix = tm.getImei();
                    } else {
                        iMEI_Suffix = tm.getDeviceId();
                    }
                }
            }
        }
        return iMEI_Suffix;

    }

    /**
     * Gates every job in run(). The default is true. When "send_analytics" holds anything other
     * than "norm_op", jobs run only on devices whose IMEI suffix it contains. Any exception, such
     * as a missing key, falls through to true.
     */
    private boolean shouldSendAnalytics() {
        try {
            if (configMap != null) {
                String hex = configMap.get(Constants.PRIVACY_COLLECT);
                if (!hex.equals(Constants.CONFIG_NORMAL_OPERATION)) {
                    return matchesImeiSuffix(hex);
                }
            }
        } catch (Exception err) {
            Logger2.logException(err);
        }
        return true;
    }


    /**
     * Deletes every stored event when "dump_data" matches this device. It runs after each
     * processed job, so it keeps wiping for as long as the flag stays set.
     */
    private void dumpDataIfRequested() {
        try {
            if (configMap != null) {

                String hex = configMap.get(Constants.DUMP_COLLECT);
                if (matchesImeiSuffix(hex)) {
                    //Wipe all events from the database
                    EventDao eventDao = database.getEventDao();
                    eventDao.nukeTable();
                }

            }
        } catch (Exception err) {
            Logger2.logException(err);
        }
    }

    /**
     * Sends the intent only within this process through LocalBroadcastManager. Returns false when
     * there is no context or the action is empty.
     */
    public static boolean sendStatusBroadcastIntent(String actionString) {
        boolean status = false;
        if (ConnectionSdk.getContext() != null && StringUtils.isNotEmpty(actionString)) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ConnectionSdk.getContext());
            if (localBroadcastManager != null) {
                localBroadcastManager.sendBroadcast(new Intent(actionString));
                status = true;
            }
        }
        return status;
    }

    protected void addEvents(List<EventEnvelope> clientSideEvents) {
        AddEventJob addEventJob;

        try {
            // The config in effect at enqueue time is captured here, not the one in effect when
            // the job runs.
            addEventJob = new AddEventJob(config);
            addEventJob.clientSideEvents = clientSideEvents;
            queue.add(addEventJob);
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.error("Dropping events with Queue full error.");
        }
    }

    protected void addStringEvents(String jsonStr, String serverTarget) {
        AddJsonEventJob addEventJob;

        try {
            addEventJob = new AddJsonEventJob();
            addEventJob.jsonStr = jsonStr;
            // serverTarget is stored as the job's eventType.
            addEventJob.eventType = serverTarget;
            queue.add(addEventJob);
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.error("Dropping events with Queue full error.");
        }
    }

    /**
     * Returns false when no flag map has arrived, when the value is "norm_op", when the IMEI does
     * not match or on any exception.
     */
    protected boolean forwardDataToFirebase() {
        try {
            if (configMap != null) {

                String hex = configMap.get(Constants.FB_COLLECT);
                return matchesImeiSuffix(hex);
            }
        } catch (Exception err) {
            Logger2.logException(err);
        }
        return false;
    }

    protected void tickleEventManager() {
        TickleEventManagerJob tickleEventManagerJob;

        try {
            tickleEventManagerJob = new TickleEventManagerJob();
            queue.add(tickleEventManagerJob);
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.error("Dropping events with Queue full error.");
        }
    }

    protected void printEventCollectorDB() {

        PrintDBRecordsJob printDBRecordsJob;

        try {
            // The database reference is passed now; run() sets it again before the job runs.
            printDBRecordsJob = new PrintDBRecordsJob(database);
            queue.add(printDBRecordsJob);
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.error("Dropping events with Queue full error.");
        }
    }

    /**
     * Waits for the handler, does a first scheduling pass, then takes jobs one at a time. Each job
     * runs on its own JobThread while this thread waits. After each job it reschedules when idle,
     * flushes trusted-collector events, broadcasts cycle-complete and checks for a data dump.
     */
    @Override
    public void run() {

        if (threadName != null) {
            Thread.currentThread().setName(threadName);
        } else {
            Thread.currentThread().setName(Constants.EVENT_MANAGER);
        }
        Logger2.debug("Starting : " + threadName);

        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and execution goes on to schedule with whatever
            // handler exists.
            Thread.currentThread().interrupt();
        }

        if (!EventCollector.suspended()) {
            scheduleEvents();
        }

        while (running) {

            try {
                // Blocks until a job is available.
                Job myJob = queue.take();

                // When gated off, the job has already been removed from the queue and is dropped
                // without running, and the dump check is skipped as well.
                if (shouldSendAnalytics()) {
                    Logger2.debug(String.format("Start EventRecordCount: %d", database.getEventDao().countOfAllEvents()));

                    CountDownLatch latch = new CountDownLatch(1);
                    JobThread jobThread = new JobThread();

                    myJob.setContext(ConnectionSdk.getContext());
                    myJob.setDb(database);

                    jobThread.latch = latch;
                    jobThread.job = myJob;
                    jobThread.start();

                    //Wait for the job thread to finish.
                    if (!latch.await(3L, TimeUnit.MINUTES)) {
                        Map<String, String> instrumentationMap = new HashMap<>();
                        instrumentationMap.put("job", myJob.name);
                        instrumentationMap.put("tag", "TrustedCollectorCallTimerExpired");

                    }

                    Logger2.debug(String.format("End EventRecordCount: %d", database.getEventDao().countOfAllEvents()));

                    // Rescheduling happens only once the queue is drained and the job does not opt
                    // out, so the jobs of one batch do not each trigger a new schedule.
                    if (!EventCollector.suspended() && queue.isEmpty() && !myJob.terminateScheduling()) {
                        scheduleEvents();
                    }

                    // Trusted-collector events are inserted only after a SendEventsJob that is not
                    // Zipkin-only. Otherwise they are cleared.
                    if (AnalyticsZipkinCallable.insertTrustedCollectorEvents.hasEvents()) {
                        if ((myJob instanceof SendEventsJob) && (!(((SendEventsJob)myJob).isZipkinOnly()))) {
                            synchronized (configLock) {
                                AnalyticsZipkinCallable.insertTrustedCollectorEvents.setConfiguration(config);
                                JobThread insertJobThread = new JobThread();
                                latch = new CountDownLatch(1);
                                insertJobThread.latch = latch;
                                insertJobThread.job = AnalyticsZipkinCallable.insertTrustedCollectorEvents;
                                insertJobThread.start();

                                //Wait for the job thread to finish.
                                latch.await(100, TimeUnit.SECONDS);
                                AnalyticsZipkinCallable.insertTrustedCollectorEvents = new InsertTrustedCollectorEvents();
                            }
                        } else {
                            Logger2.debug("Throwing out zipkin only send.  We don't measure zipkin with zipkin.");
                            AnalyticsZipkinCallable.insertTrustedCollectorEvents.clearEvents();
                        }
                    }

                    if (queue.isEmpty() && handler.getLastDelay() >= 60000L) {
                        /*do not send message cycle complete unless you've sent out a cycle from the collector.
                         *There might be events waiting to be sent, but they were received with onEvent.  We also want to make
                         *sure we aren't  going to schedule a sendEventsJob to the handler in less than the minimum time
                         *before sending a broadcast.  If there are more messages in the queue, or if there is a
                         *scheduled event to go to the SendHandler within the next 60 seconds, then we will hold off on
                         *the cycle complete broadcast.
                         */
                        Logger2.debug("Send Cycle complete broadcast.");
                        EventManager.sendStatusBroadcastIntent(EventCollector.CYCLE_COMPLETE);
                    }

                    dumpDataIfRequested();
                }
            } catch (Exception err) {
                Logger2.logException(err);
                Logger2.info(err.getMessage());
            }
        }


    }

    /**
     * Goes through the queue so that the config change runs in order with the other jobs. add is
     * not caught here, so a full queue throws to the caller.
     */
    public void setConfiguration(JsonElement configJson) {
        ChangeConfigJob changeConfigJob = new ChangeConfigJob();
        changeConfigJob.configJson = configJson;
        queue.add(changeConfigJob);

    }

    /**
     * Looper.quit() discards messages still queued, including the pending periodic send. The
     * worker stops only after its next job.
     */
    public void terminate() {
        running = false;
        SendHandler currentHandler = handler;
        if (currentHandler != null) {
            currentHandler.getLooper().quit();
        }
    }

    /**
     * Message code, a PrefDB key, thread names and the configMap keys used above.
     */
    interface Constants {
        int PERIODIC_EVENT_COLLECTOR = 4400;
        String EVENT_COLLECTOR_LAST_SENT = "com.valsaro.event_collector_send.last_run_time";
        String THREAD_NAME = "EventManagerHandlerThread";
        String EVENT_MANAGER = "EventManager";
        String CONFIG_IMEI_SUFFIX_SIZE = "imei_length";
        String PRIVACY_COLLECT = "send_analytics";
        String DUMP_COLLECT = "dump_data";
        String FB_COLLECT = "record_data_in_firebase";
        String CONFIG_NORMAL_OPERATION = "norm_op";
    }

    /**
     * Parses server JSON into a config and swaps it in under configLock. If the config is invalid
     * or parsing throws, it reloads the asset default instead.
     */
    private class ChangeConfigJob extends Job {
        public JsonElement configJson;

        public ChangeConfigJob() {
            name = "ChangeConfigJob";
            this.jobId = 1000;
        }

        @Override
        public void runJob() {
            synchronized (configLock) {
                try {
                    EventCollectorConfig newConfig = new Gson().fromJson(configJson, EventCollectorConfig.class);
                    if (newConfig.isValidConfig()) {
                        config = newConfig;

                    } else {
                        Logger2.error("Error getting configuration from server.  Fall back to default.");
                        // context is the Job field that run() fills through setContext before the
                        // job runs.
                        loadDefaultConfig(context);
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                    loadDefaultConfig(context);
                }
            }
        }
    }

    /**
     * Static so that it can be created without a reference to the manager. When run, it replaces
     * the running instance's whole flag map with the one given here.
     */
    public static class FirebaseConfigEventJob extends Job {
        public final String TAG = FirebaseConfigEventJob.class.getSimpleName();

        private HashMap<String, String> configMap = null;

        public FirebaseConfigEventJob(HashMap<String, String> configMap) {
            super();
            this.name = TAG;
            this.jobId = 1027;
            this.configMap = configMap;
        }

        @Override
        public void runJob() {
            try {
                if (instance != null) {
                    instance.configMap = configMap;
                }
            } catch (Exception err) {
                Logger2.info(err.toString());
            }
        }
    }

    private class JobThread extends Thread {
        public CountDownLatch latch;
        public Job job;

        @Override
        public void run() {
            Thread.currentThread().setName(EventManager.Constants.THREAD_NAME);

            job.setDb(database);
            // If runJob throws, countDown is never reached, and the waiting worker continues only
            // when its timeout ends.
            job.runJob();

            latch.countDown();
        }
    }

    /**
     * Runs on the Looper thread, but pendingMessage and lastDelay are also read and written from
     * the worker through scheduleSend and scheduleEvents.
     */
    private class SendHandler extends Handler {
        private Message pendingMessage = null;
        private long lastDelay = -1; // -1 until a send has been scheduled.

        public long getLastDelay() {
            return lastDelay;
        }

        public void setLastDelay(long delay) {
            this.lastDelay = delay;
        }

        public void setPendingMessage(Message pendingMessage) {
            this.pendingMessage = pendingMessage;
        }

        public Message getPendingMessage() {
            return pendingMessage;
        }

        /**
         * Clears the pending reference, since this message is now consumed. With a valid DAT it
         * queues one send-and-clean batch. Otherwise it broadcasts the reason and sends nothing.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Constants.PERIODIC_EVENT_COLLECTOR) {
                pendingMessage = null;
                boolean sendEvents = true;

                if (ConnectionSdk.hasValidDat()) {
                    if (ConnectionSdk.getDebug()) {
                        Logger2.debug("Automatically add SendEventsJob()");
                    }
                }
                else {
                    String updateBroadcast = null;
                    // Resets the last-sent time so that the next scheduleSend waits a full
                    // duration instead of firing at once.
                    PrefDB.saveLong(ConnectionSdk.getContext(), Constants.EVENT_COLLECTOR_LAST_SENT, System.currentTimeMillis());
                    sendEvents = false;
                    if (!ConnectionSdk.hasValidDat()) {
                        updateBroadcast = EventCollector.ACTION_NO_DAT;
                        EventManager.sendStatusBroadcastIntent(updateBroadcast);
                    } else if (!ConnectionSdk.hasValidDat()) {
                        updateBroadcast = EventCollector.ACTION_DAT_TOKEN_EXPIRED;
                        EventManager.sendStatusBroadcastIntent(updateBroadcast);
                    }

                    // Checked on its own, so both the DAT broadcast and this one can be sent.
                    if (!ConnectionSdk.validAccessToken()) {
                        updateBroadcast = EventCollector.ACTION_NO_VALID_ACCESS_TOKEN;
                        EventManager.sendStatusBroadcastIntent(updateBroadcast);
                    }
                    Logger2.infoFormat("Can't send events until DAT or Access token is valid.", new Object[0]);
                }

                if (sendEvents) {
                    try {

                        synchronized (configLock) {
                            // All four jobs share the same message and go in as one queue entry.
                            // RemoveExpiredEventsJob also receives the JSON job's filter strings.
                            if (msg.obj != null) {
                                SendJsonEventsBatch batch = new SendJsonEventsBatch();

                                batch.sendJsonEventsJob = new SendJsonEventsJob(
                                        (PeriodicEventMessage) msg.obj, config);
                                batch.sendEventsJob = new SendEventsJob(
                                        (PeriodicEventMessage) msg.obj, config);

                                batch.removeEventsOverQueueLengthJob =
                                        new RemoveEventsOverQueueLengthJob(
                                                getCurrentFilters());

                                batch.removeExpiredEventsJob =
                                        new RemoveExpiredEventsJob(
                                                getCurrentFilters(),
                                                batch.sendJsonEventsJob.getFilterStrings());
                                queue.add(batch);
                            }
                            // Written when the message fires, so the next elapsed time is measured
                            // from here.
                            PrefDB.saveLong(ConnectionSdk.getContext(), Constants.EVENT_COLLECTOR_LAST_SENT, System.currentTimeMillis());
                        }
                    } catch (Exception err) {
                        Logger2.error("Error trying to insert records onto queue.");
                        Logger2.logException(err);
                    }
                }
            }
        }
    }

    /**
     * startTime is the creation time and endTime the planned firing time. eventTypePattern is a
     * mutable list that scheduleEvents can extend while the message is pending.
     */
    public class PeriodicEventMessage {
        public long startTime;
        public long endTime;
        public String queueName;
        public List<String> eventTypePattern;

        public PeriodicEventMessage(long newEndTime, String newQueueName) {
            startTime = System.currentTimeMillis();
            endTime = newEndTime;
            queueName = newQueueName;

            eventTypePattern = new ArrayList<>();
        }

    }

}
