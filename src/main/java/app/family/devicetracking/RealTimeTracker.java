/*
 * Tracks, per device udid, whether continuous location is working and runs a bounded loop of
 * location attempts. updateTrackingState decides from observers, location age and capability
 * whether a device has dropped from Live to ConnectionLost, and updateConnectionState stores each
 * change and logs one analytics event per change. startRetryTimer begins a loop in which
 * runPollingCycle calls the RetryCallback and reposts itself on the handler until the per-type
 * quota is spent; the device then stays marked completed until cancelRetry clears it. The last
 * polling date is kept per device in SharedPreferences.
 */
package app.family.devicetracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.EventParams;
import app.analytics.userprops.FirebaseEventLogger;
import app.apptentive.ApptentiveHelper;
import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;

import com.dallenia.safepath.family.core.data.model.BatteryData;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.LocationData;
import com.dallenia.safepath.family.core.data.model.command.LocateCommand;
import com.dallenia.safepath.family.core.data.model.command.Notify;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RealTimeTracker {

    /**
     * Per-device phase; an analytics event is logged only when the stored phase changes.
     */
    public enum ConnectionState {
        Connecting,
        Live,
        ConnectionLost
    }

    /**
     * Called once for each counted attempt in runPollingCycle.
     */
    public interface RetryCallback {
        void onRetry(Device device);
    }

    public Context context;
    public SharedPreferences preferences;
    public DeviceRepository locateService;
    public DeviceAccessPolicy deviceSettings;
    public AppSettings pollingConfig;
    public DeviceHelper supportChecker;
    public AnalyticsTracker trackingSession;
    public ApptentiveHelper trackingNotifier;

    /**
     * Attempts made so far per udid; cleared by cancelRetry.
     */
    public Map<String, Integer> retryCounts;
    /**
     * Per udid: first is true once the process is completed, second is the runnable pending on
     * handler, or null.
     */
    public Map<String, Pair<Boolean, Runnable>> retryStates;
    public Map<String, RealTimeTracker.ConnectionState> connectionStates;
    /**
     * Main-looper handler, so every delayed runPollingCycle runs on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public RealTimeTracker(SharedPreferences preferences,
                           DeviceRepository locateService,
                           DeviceAccessPolicy deviceSettings,
                           AppSettings pollingConfig,
                           DeviceHelper supportChecker,
                           AnalyticsTracker trackingSession,
                           Context context,
                           ApptentiveHelper trackingNotifier) {
        this.preferences = preferences;
        this.locateService = locateService;
        this.deviceSettings = deviceSettings;
        this.pollingConfig = pollingConfig;
        this.supportChecker = supportChecker;
        this.trackingSession = trackingSession;
        this.context = context;
        this.trackingNotifier = trackingNotifier;
        retryCounts = new HashMap<>();
        retryStates = new HashMap<>();
        connectionStates = new HashMap<>();
    }

    /**
     * Method that evaluates if a device is completely tracked and can be evaluated to "real time"
     *
     * @param device the device that should be evaluated
     */
    public boolean canTrackContinuously(Device device) {
        // All four conditions must hold; blockingGet waits on the calling thread for the
        // device-type check.
        return supportChecker.hasLocationAccess(device) &&
                (device.getData() instanceof LocationData &&
                        ((LocationData) device.getData()).supportsContinuousLocation() &&
                        ((LocationData) device.getData()).isContinuousLocationEnabled()) &&
                deviceSettings.canUseDeviceType(device.getType()).blockingGet();
    }

    public boolean updateTrackingState(Device device) {
        // True when a watched, trackable device has stopped sending locations; callers show it as
        // MapDevice.stoppedSendingLocationUpdates.
        boolean connectionLost = device != null &&
                hasActiveObservers(device) &&
                isLocationStale(device) &&
                canTrackContinuously(device);
        // A lost connection is logged only on the Live to ConnectionLost step; an untracked or
        // already lost device just stores the state, and recovery writes Live directly with no
        // event.
        if (device != null) {
            if (connectionLost) {
                if (connectionStates.get(device.getUdid()) == RealTimeTracker.ConnectionState.Live) {
                    updateConnectionState(context, RealTimeTracker.ConnectionState.ConnectionLost, device, null);
                }

                connectionStates.put(device.getUdid(), RealTimeTracker.ConnectionState.ConnectionLost);
            } else {
                connectionStates.put(device.getUdid(), RealTimeTracker.ConnectionState.Live);
            }
        }

        return connectionLost;
    }

    public Date getLastPollingDate(Device device) {
        if (device != null) {
            // -1 marks a missing entry, so a stored timestamp of -1 also reads as null.
            long timestamp = preferences.getLong("PREFERENCE_LAST_POLLING_DATE_" + device.getUdid(), -1);

            if (timestamp != -1) {
                return new Date(timestamp);
            }
        }

        return null;
    }

    public int getPollingIntervalSeconds(DeviceType deviceType) {
        return pollingConfig.getDeviceWeight(deviceType);
    }

    public boolean hasActiveObservers(Device device) {
        // Null data means no observers; any other data is treated as LocationData.
        if (device.getData() == null)
            return false;

        return ((LocationData) device.getData()).hasLocationObservers();
    }

    public final boolean isProcessIdle(Device device) {
        Pair<Boolean, Runnable> retryState = retryStates.get(device.getUdid());
        // False only for the completed marker, first true with no runnable; an unknown device or a
        // running loop counts as idle.
        return retryState == null || !retryState.first || retryState.second != null;
    }

    public boolean isLowBattery(Device device) {
        return device.getData() instanceof BatteryData &&
                canTrackContinuously(device) &&
                (((BatteryData) device.getData()).getBatteryLevel() <= pollingConfig.getTimeoutSeconds());
    }

    public boolean isLocationStale(Device device) {
        if (device.getData() == null)
            return false;

        Location location = ((LocationData) device.getData()).getLocation();

        if (location != null) {
            // The threshold is the polling interval in milliseconds: with an interval of 60
            // seconds, a value above 60000 is stale. A device without a location is never stale.
            long locationAge = b.l.e.x.h.g0(new Date(location.getTime()));
            long splashDelayMillis = TimeUnit.SECONDS.toMillis(getPollingIntervalSeconds(device.getType()));
            return (locationAge > splashDelayMillis);
        }

        return false;
    }

    /** True when the device has no known location: its data carries none. */
    public boolean hasNoLocation(Device device) {
        return !(device.getData() instanceof LocationData)
                || ((LocationData) device.getData()).getLocation() == null;
    }

    public boolean isIntervalValid(long dataTimeoutSeconds) {
        // With a splash delay of 10, 5 is valid, 6 is not, and zero or negative values never are.
        return (dataTimeoutSeconds > 0 && (2 * dataTimeoutSeconds) <= pollingConfig.getSplashDelay());
    }

    public io.reactivex.Flowable<Long> createPollingTicks() {
        // The first tick comes at once, then one every SmartPhone max-age seconds on the
        // computation scheduler, whatever device is tracked.
        long period = pollingConfig.getDeviceMaxAge(DeviceType.SmartPhone);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.interval(
                0,
                period,
                TimeUnit.SECONDS,
                io.reactivex.schedulers.Schedulers.computation());
    }

    public io.reactivex.Completable requestLocation(Device device) {
        LocateCommand command = new LocateCommand();
        // Asks the device to report at the max-age interval for its type.
        command.setInterval(pollingConfig.getDeviceMaxAge(device.getType()));
        command.setNotify(Notify.First);
        return locateService.sendDeviceCommand(device.getUdid(), command);
    }

    public final void runPollingCycle(Device deviceToTrack, RetryCallback deviceTracker) {
        // A completed device is reset by cancelRetry and marked completed again, so later
        // startRetryTimer calls stay blocked.
        if (isProcessIdle(deviceToTrack)) {
            int maxRetries = pollingConfig.getDeviceQuota(deviceToTrack.getType());
            Integer retryCount = retryCounts.get(deviceToTrack.getUdid());
            int currentRetryCount = Integer.valueOf((retryCount == null) ? 0 : retryCount);

            timber.log.Timber.i("maxRetries:%d|currentCount:%d|deviceType:%s|device:%s",
                    maxRetries,
                    currentRetryCount,
                    deviceToTrack.getType().toString(),
                    deviceToTrack.getName());

            // With a quota of 3, calls finding counts 0, 1 and 2 each invoke onRetry and repost;
            // the fourth call finds 3 and completes the process.
            if (currentRetryCount < maxRetries) {
                retryCounts.put(deviceToTrack.getUdid(), currentRetryCount + 1);
                deviceTracker.onRetry(deviceToTrack);

                DeviceType type = deviceToTrack.getType();
                Runnable next = () -> runPollingCycle(deviceToTrack, deviceTracker);
                // Storing the new runnable lets cancelRetry remove exactly the pending post.
                retryStates.put(deviceToTrack.getUdid(), new Pair<>(false, next));
                handler.postDelayed(next, TimeUnit.SECONDS.toMillis(pollingConfig.getDeviceWeight(type)));
            } else {
                timber.log.Timber.i("Stop process. Maximum attempts reached|device:%s",
                        deviceToTrack.getName());
                // cancelRetry removes the count and state, so markProcessCompleted must run after
                // it or the completed marker would be erased.
                cancelRetry(deviceToTrack);
                markProcessCompleted(deviceToTrack);
            }
        } else {
            timber.log.Timber.i("Stop process. It has been declared as completed|device:%s",
                    deviceToTrack.getName());
            cancelRetry(deviceToTrack);
            markProcessCompleted(deviceToTrack);
        }
    }

    public void updateConnectionState(
            Context context,
            RealTimeTracker.ConnectionState state,
            Device device,
            String realTimeTrackingLabel) {
        // Repeating the current state does nothing, so each transition is logged once.
        if (state != connectionStates.get(device.getUdid())) {
            connectionStates.put(device.getUdid(), state);

            EventParams eventParams = new EventParams();
            String deviceType = device.getType().toString();
            eventParams.bundle.putString("DeviceType", deviceType);
            if (!TextUtils.isEmpty(realTimeTrackingLabel)) {
                eventParams.bundle.putString("Context", realTimeTrackingLabel);
            }

            switch (state) {
                case Connecting: {
                    trackingSession.ensureInitialized();
                    AnalyticsTracker.EventLogger eventLogger = trackingSession.getEventLogger();
                    if (eventLogger != null) {
                        ((FirebaseEventLogger) eventLogger).logEvent("RealTimeTrackingConnecting", eventParams);
                    }
                    break;
                }

                case Live: {
                    trackingSession.ensureInitialized();
                    AnalyticsTracker.EventLogger eventLogger = trackingSession.getEventLogger();
                    if (eventLogger != null) {
                        ((FirebaseEventLogger) eventLogger).logEvent("RealTimeTrackingSuccess", eventParams);
                    }
                    // Only the Live transition is also reported to trackingNotifier.
                    trackingNotifier.sendEvent(context, "RealTimeTrackingSuccess");
                    break;
                }

                case ConnectionLost: {
                    eventParams.bundle.putString("ErrorType", "ConnectionLost");
                    trackingSession.ensureInitialized();
                    AnalyticsTracker.EventLogger eventLogger = trackingSession.getEventLogger();
                    if (eventLogger != null) {
                        ((FirebaseEventLogger) eventLogger).logEvent("RealTimeTrackingError", eventParams);
                    }
                    break;
                }
            }
        }
    }

    public void setLastPollingDate(Device device, Date date) {
        if (device != null) {
            String key = "PREFERENCE_LAST_POLLING_DATE_" + device.getUdid();
            SharedPreferences.Editor editor = preferences.edit();

            // A null date deletes the key, which getLastPollingDate then reads as null; apply
            // writes in the background.
            if (date != null) {
                editor.putLong(key, date.getTime());
            } else {
                editor.remove(key);
            }

            editor.apply();
        }
    }

    public final void markProcessCompleted(Device deviceToTrack) {
        timber.log.Timber.i("process completed|device:%s", deviceToTrack.getName());
        retryStates.put(deviceToTrack.getUdid(), new Pair<>(true, null));
    }

    public void startRetryTimer(Device deviceToTrack, boolean immediateRetry, RetryCallback deviceTracker) {
        timber.log.Timber.i("startRetryTimer|device:%s|retryImmediately:%s",
                deviceToTrack.getName(),
                immediateRetry);

        if (isProcessIdle(deviceToTrack)) {
            Pair<Boolean, Runnable> retryState = retryStates.get(deviceToTrack.getUdid());
            // True when a loop is already pending; then only a warning is logged, so a second
            // start adds no second loop.
            boolean currentState = retryState != null &&
                    !retryState.first &&
                    (retryState.second != null);

            if (!currentState) {
                Runnable action = () -> runPollingCycle(deviceToTrack, deviceTracker);
                retryStates.put(deviceToTrack.getUdid(), new Pair<>(false, action));

                if (immediateRetry) {
                    // Runs the first attempt synchronously on the calling thread; runPollingCycle
                    // then replaces the stored runnable with the one it posts.
                    runPollingCycle(deviceToTrack, deviceTracker);
                } else {
                    DeviceType type = deviceToTrack.getType();
                    handler.postDelayed(action, TimeUnit.SECONDS.toMillis(pollingConfig.getDeviceWeight(type)));
                }

                return;
            }
        }

        timber.log.Timber.w("Process has completed or is already running|device:%s",
                deviceToTrack.getName());
    }

    public void cancelRetry(Device deviceToTrack) {
        Pair<Boolean, Runnable> retryState = retryStates.get(deviceToTrack.getUdid());

        if (retryState != null && retryState.second != null) {
            // Removes the pending post before the state is forgotten, so a cancelled loop does not
            // fire later.
            handler.removeCallbacks(retryState.second);
        }

        retryStates.remove(deviceToTrack.getUdid());
        retryCounts.remove(deviceToTrack.getUdid());
    }
}
