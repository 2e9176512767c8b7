package app.auth.jwt;

import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import java.util.Objects;

/**
 * Provides the current time, in epoch milliseconds.
 *
 * The system time is used when the system 'auto'
 * time and time zone settings are both active,
 * otherwise the recorded network time will be used.
 */
@Deprecated
public final class TimeManager {

    public NetworkManager networkManager;

    /**
     * Throws NullPointerException when networkManager is unset; getTimeNow turns that into 0.
     */
    public final long computeTimeNow() {
        NetworkManager manager = this.networkManager;
        Objects.requireNonNull(manager,
                "NetworkManager.init() to make use network timeManager.");
        // -1 marks a missing setting, which counts as not automatic.
        int autoTimeZone = -1;
        int autoTime = -1;
        try {
            autoTime = Settings.Global.getInt(manager.context.getContentResolver(), "auto_time");
        } catch (Settings.SettingNotFoundException snfe) {
        }
        boolean useNetworkTime = false;
        // The system clock is used only when auto_time and auto_time_zone are both 1.
        if (autoTime == 1) {
            try {
                autoTimeZone = Settings.Global.getInt(manager.context.getContentResolver(), "auto_time_zone");
            } catch (Settings.SettingNotFoundException snfe) {
            }
            if (autoTimeZone != 1) {
                useNetworkTime = true;
            }
        } else {
            useNetworkTime = true;
        }
        long now;

        if (!useNetworkTime) {
            now = System.currentTimeMillis();
        } else {
            long recordedTime = manager.prefsStore.prefs.getLong("recordedTime", 0L);
            long recordedElapsedTime = manager.prefsStore.prefs.getLong("recordedElapsedTime", 0L);
            // The recorded time is advanced by the elapsed time since recording. Recorded
            // 1,000,000 at elapsed 5,000, read at elapsed 65,000, gives 1,060,000. With nothing
            // recorded, the result is 0.
            now = recordedTime + (recordedTime != 0L
                    ? Math.abs(SystemClock.elapsedRealtime() - recordedElapsedTime) : 0L);
        }
        return now;
    }

    /**
     * @return time in epoch milliseconds, or 0 if no network manager is set
     */
    public long getTimeNow() {
        long now;
        try {
            now = computeTimeNow();
        } catch (final NullPointerException e) {
            Log.d("Time Manager", "timeNow: " + e);
            now = 0;
        }
        return now;
    }
}
