/*
 * Runs after a device save completes and turns the fragment's change flags into analytics events,
 * reading the saved enter and exit geofence settings from the wearable sub-device. A toggle change
 * reports enabled or disabled, and a period change goes through logAnalyticsEvent with the saved
 * period.
 */
package app.devicesettings.actions;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

/* Reports analytics events for the settings that were changed on the device. */
public final class SettingsSummaryRunnable implements io.reactivex.functions.Action {
    public final EditWearableDeviceFragment fragment;
    public final Device device;

    public SettingsSummaryRunnable(EditWearableDeviceFragment fragment, Device device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public final void run() {
        EditWearableDeviceFragment fragment = this.fragment;
        Device device = this.device;
        // The cast assumes the device's SingleDeviceData holds a WearableSubDevice; any other type
        // throws ClassCastException.
        WearableSubDevice subDevice = (WearableSubDevice) device.getData(SingleDeviceData.class).getDevice();
        if (fragment.daytimeChanged) {
            // The day-time state is read from the switch on screen, not from the sub-device.
            fragment.analytics.trackEvent(fragment.binding.dayTimeOnlySwitch.isChecked() ? "DayTimeOnlyEnabled" : "DayTimeOnlyDisabled");
        }
        if (fragment.enterGeofenceChanged) {
            fragment.analytics.trackEvent(subDevice.isEnterGeofenceUpdatePeriodEnabled() ? "InsideLocationUpdatesEnabled"
                    : "InsideLocationUpdatesDisabled");
        }
        // By Java precedence this reads (enabled && numberPickerChanged) || timePickerChanged, so
        // a time-picker change logs the period even when inside updates are disabled.
        if (subDevice.isEnterGeofenceUpdatePeriodEnabled() && fragment.enterNumberPickerChanged || fragment.enterTimePickerChanged) {
            fragment.logAnalyticsEvent("SelectInsideLocationUpdates", subDevice.getEnterGeofenceUpdatePeriod());
        }
        if (fragment.exitGeofenceChanged) {
            fragment.analytics.trackEvent(subDevice.isExitGeofenceUpdatePeriodEnabled() ? "OutsideLocationUpdatesEnabled"
                    : "OutsideLocationUpdatesDisabled");
        }
        // This uses the same grouping as the inside check, so an exit time-picker change logs the
        // period whatever the enabled flag is.
        if (subDevice.isExitGeofenceUpdatePeriodEnabled() && fragment.exitNumberPickerChanged || fragment.exitTimePickerChanged) {
            fragment.logAnalyticsEvent("SelectOutsideLocationUpdates", subDevice.getExitGeofenceUpdatePeriod());
        }
    }
}
