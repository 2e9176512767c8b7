/*
 * Saves the switch's new checked state under the analytics logging preference key, then shows a
 * short confirmation toast using the debug options module's context.
 */
package app.debug.drawer;

import android.widget.CompoundButton;
import android.widget.Toast;

import java.util.Objects;

import app.device.settings.DeviceSettings;

public final class AnalyticsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugOptionsModule host;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebugOptionsModule host2 = this.host;
        Objects.requireNonNull(host2);
        // apply() writes in the background, so the toast may show before the value is on disk.
        DeviceSettings.prefs.edit().putBoolean("safepath-analytics-events-logging", isChecked).apply();
        Toast.makeText(host2.context, "Analytics Logging Changed Successfully", 0).show();
    }

    public AnalyticsToggleListener(DebugOptionsModule debugOptionsModule) {
        this.host = debugOptionsModule;
    }
}
