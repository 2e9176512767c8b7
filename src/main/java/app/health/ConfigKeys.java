package app.health;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import app.core2.Logger2;
import app.core2.SdkUtils;
import app.drive.event.upload.SdkPreferences;
import app.upload.SdkConfig;

import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.Clock;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Schedules the drive SDK's periodic background jobs (the watermarks) on WorkManager. Each job runs
 * as one-time work of GallevoWorker in two variants: "gallevo_NAME" after the job's interval, with
 * the job's constraints, and "gallevo_required_NAME" after twice the interval without them. When
 * either runs, the worker records the run and posts a RecurringTask, which schedules both anew.
 */
public class ConfigKeys {
    private static ConfigKeys instance;

    public final Context context;
    public final SdkPreferences preferences;
    /** Watermarks whose work was cancelled; a RecurringTask does not schedule them again. */
    public final Set<Watermark> cancelledJobs = Collections.synchronizedSet(EnumSet.noneOf(Watermark.class));

    public enum Watermark {
        UPLOAD(3600L),
        CLEANUP(86400L),
        LAME_DUCK_WATERMARK(86400L),
        KILL_SWITCH_POLLER(86400L),
        RESET_CONNECTIONS(3600L),
        SDK_HEALTH(-1L);

        /** Tag of the work that waits for the interval and the job's constraints. */
        public final String key;
        /** Tag of the work that runs after twice the interval whatever the constraints. */
        public final String secondKey;
        private final long defaultIntervalSec;

        Watermark(long defaultIntervalSec) {
            this.key = "gallevo_" + name();
            this.secondKey = "gallevo_required_" + name();
            this.defaultIntervalSec = defaultIntervalSec;
        }

        /** Unique work name of the constrained variant. */
        public String getKey() {
            return key + "_work";
        }

        /** Unique work name of the unconstrained variant. */
        public String getSecondKey() {
            return secondKey + "_work";
        }

        public String getTag() {
            return key;
        }

        public String getWorkTag() {
            return key;
        }

        public String getUniqueName() {
            return getKey();
        }

        public String getWorkName() {
            return getKey();
        }

        /** The preference key of the time this job last ran. */
        public String timestampKey() {
            return "gallevo_last_" + name().toLowerCase(Locale.US) + "_timestamp";
        }

        /** Seconds between two runs; -1 when the job is off (SDK_HEALTH without a heartbeat config). */
        public long getPeriodSec(Context context) {
            SdkConfig config = SdkPreferences.getInstance(context).getSdkConfig();
            if (this == UPLOAD && config != null && config.upload != null && config.upload.uploadFrequencyMinutes != null) {
                return TimeUnit.MINUTES.toSeconds(config.upload.uploadFrequencyMinutes);
            }
            if (this == SDK_HEALTH) {
                Integer seconds = SdkUtils.getTimeoutSeconds(config);
                return seconds == null ? -1L : seconds;
            }
            return defaultIntervalSec;
        }

        public long getIntervalSec(Context context) {
            return getPeriodSec(context);
        }

        /** Delay of the constrained variant, in seconds. */
        public long resolveValue(Context context) {
            return getPeriodSec(context);
        }

        /** Delay of the unconstrained variant, in seconds. */
        public long resolveSecondValue(Context context) {
            long period = getPeriodSec(context);
            return period < 0 ? period : period * 2;
        }

        public Constraints constraints(Context context) {
            if (this != UPLOAD) {
                return Constraints.NONE;
            }
            SdkConfig config = SdkPreferences.getInstance(context).getSdkConfig();
            boolean wifiOnly = config != null && config.upload != null && Boolean.TRUE.equals(config.upload.uploadOnlyOnWifi);
            return new Constraints.Builder()
                    .setRequiredNetworkType(wifiOnly ? NetworkType.UNMETERED : NetworkType.CONNECTED)
                    .build();
        }
    }

    public ConfigKeys(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = SdkPreferences.getInstance(this.context);
    }

    public static synchronized ConfigKeys getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigKeys(context);
        }
        return instance;
    }

    /** The app's WorkManager, or null while WorkManager is not initialized. */
    public s2.i0.u getWorkManager() {
        try {
            return s2.i0.u.b(context);
        } catch (IllegalStateException e) {
            Logger2.logException("ConfigKeys", "getWorkManager", e, "WorkManager is not initialized");
            return null;
        }
    }

    /**
     * The job's input: the given values, when the work is due (scheduledTimestamp) and whether it
     * was asked to run at once.
     */
    public s2.i0.e buildInputData(s2.i0.e inputData, long delaySeconds, boolean immediate) {
        Map<String, Object> values = new HashMap<>();
        if (inputData != null) {
            values.putAll(inputData.a.getKeyValueMap());
        }
        values.put("scheduledTimestamp", Clock.now() + TimeUnit.SECONDS.toMillis(Math.max(delaySeconds, 0)));
        values.put("is_immediate_work_key", immediate);
        return new s2.i0.e(values);
    }

    /** Starts the watermark's jobs unless they are already scheduled. */
    public void schedule(Watermark watermark, s2.i0.e inputData, boolean immediate) {
        cancelledJobs.remove(watermark);
        enqueueBoth(watermark, inputData, immediate, ExistingWorkPolicy.KEEP);
    }

    /** Replaces the watermark's scheduled jobs by new ones (e.g. after its interval changed). */
    public void clearWatermark(Watermark watermark, s2.i0.e inputData, boolean immediate) {
        cancelledJobs.remove(watermark);
        enqueueBoth(watermark, inputData, immediate, ExistingWorkPolicy.REPLACE);
    }

    private void enqueueBoth(Watermark watermark, s2.i0.e inputData, boolean immediate, ExistingWorkPolicy policy) {
        if (watermark.getPeriodSec(context) < 0) {
            return;
        }
        long delay = immediate ? 0 : watermark.resolveValue(context);
        long secondDelay = immediate ? 0 : watermark.resolveSecondValue(context);
        enqueue(watermark.getKey(), watermark.key, inputData, delay, watermark.constraints(context), policy);
        enqueue(watermark.getSecondKey(), watermark.secondKey, inputData, secondDelay, Constraints.NONE, policy);
    }

    /** Schedules the next run of one variant (RecurringTask), replacing the pending one. */
    public void schedule(String uniqueName, String tag, s2.i0.e inputData, long delaySeconds, long periodSeconds) {
        if (periodSeconds < 0) {
            return;
        }
        Watermark watermark = null;
        for (Watermark w : Watermark.values()) {
            if (w.key.equals(tag)) {
                watermark = w;
            }
        }
        Constraints constraints = watermark != null ? watermark.constraints(context) : Constraints.NONE;
        enqueue(uniqueName, tag, inputData, delaySeconds, constraints, ExistingWorkPolicy.REPLACE);
    }

    private void enqueue(String uniqueName, String tag, s2.i0.e inputData, long delaySeconds, Constraints constraints,
                         ExistingWorkPolicy policy) {
        s2.i0.u workManager = getWorkManager();
        if (workManager == null) {
            return;
        }
        Data data = buildInputData(inputData, delaySeconds, delaySeconds == 0).a;
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(GallevoWorker.class)
                .addTag(tag)
                .setInitialDelay(Math.max(delaySeconds, 0), TimeUnit.SECONDS)
                .setConstraints(constraints)
                .setInputData(data)
                .build();
        Logger2.debug("ConfigKeys", "schedule", "Scheduling %s in %d s", tag, delaySeconds);
        workManager.real.enqueueUniqueWork(uniqueName, policy, request);
    }
}
