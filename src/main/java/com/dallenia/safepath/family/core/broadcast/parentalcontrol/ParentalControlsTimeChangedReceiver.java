/*
 * Records how far the device clock and timezone have moved from stored reference values whenever
 * the system reports a time, date or timezone change. onLoggedInReceive picks a handler by intent
 * action. A timezone change stores the current UTC offset minus the stored offset plus stored
 * savings. A time or date change stores a boot moment, derived from the wall clock minus the time
 * since boot, minus the stored boot date. Both handlers read from and write to the same
 * DeviceSettings.prefs.
 */
package com.dallenia.safepath.family.core.broadcast.parentalcontrol;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.di.provider.UtcClock;
import app.receiver.base.LoggedInReceiver;
import app.device.settings.DeviceSettings;
import app.device.settings.TrustedBootSettings;
import app.ui.util.DateHelper;
import app.helpers.Helpers;

import timber.log.Timber;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ParentalControlsTimeChangedReceiver extends LoggedInReceiver {

    @Override
    public void onLoggedInReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // Only these three actions are handled; any other action is ignored.
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            onTimeZoneChanged();
        } else if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_DATE_CHANGED.equals(action)) {
            onDateTimeChanged();
        }
    }

    private void onTimeZoneChanged() {
        Timber.i("onTimeZoneChanged", new Object[0]);
        TimeZone tz = Calendar.getInstance().getTimeZone();
        // DST savings count only while the zone is in daylight time right now. Example: a raw
        // offset of 3600000 ms in summer with 3600000 ms savings gives an offset of 7200000 ms.
        long currentTimeZoneSavings = tz.inDaylightTime(new Date()) ? tz.getDSTSavings() : 0;
        long currentTimeZoneOffset = tz.getRawOffset() + currentTimeZoneSavings;

        long trustedTimeZoneOffset = DeviceSettings.prefs.getLong("X-phonenear-trusted-timezone", 0L);
        long trustedTimeZoneSavings;
        // The savings read is serialized with any other code that locks the TrustedBootSettings
        // class; the offset read above is not.
        synchronized (TrustedBootSettings.class) {
            trustedTimeZoneSavings = DeviceSettings.prefs.getLong("X-phonenear-timezone-savings", 0L);
        }
        // Store how far the current offset has moved away from the trusted one
        Helpers.putLongPreference(DeviceSettings.prefs,
                "X-phonenear-timezone-delta",
                currentTimeZoneOffset - (trustedTimeZoneOffset + trustedTimeZoneSavings));
    }

    private void onDateTimeChanged() {
        Timber.i("onDateTimeChanged", new Object[0]);
        long elapsedRealTime = SystemClock.elapsedRealtime();
        long trustedBootDate = DeviceSettings.prefs.getLong("X-phonenear-trusted-boot-date", 0L);

        long currentTime = UtcClock.currentTimeMillis();
        // elapsedRealtime keeps counting across wall-clock changes, so subtracting it gives the
        // boot moment as the current clock sees it. Setting the clock forward one hour moves this
        // value forward by 3600000 ms.
        long unreliableBootDate = currentTime - elapsedRealTime;
        Timber.d("calculateBootDelta: trustedBootDate: %s | currentTime:%s | unreliableBootDate: %s",
                DateHelper.formatDate(new Date(trustedBootDate)),
                DateHelper.formatDate(new Date(currentTime)),
                DateHelper.formatDate(new Date(unreliableBootDate)));
        // The delta is positive when the clock is ahead of the stored boot date. If no boot date
        // was stored, the default of 0 makes the delta equal the whole derived boot time.
        long deltaBootDate = unreliableBootDate - trustedBootDate;
        Helpers.putLongPreference(DeviceSettings.prefs, "X-phonenear-boot-date-delta", deltaBootDate);
    }
}
