/*
 * Decides what follows the dismissal of the background location permission dialog. When the
 * activity's optimization feature flag is on it shows the activity's dialog helper, and otherwise
 * it starts the rerouting controller.
 */
package app.main.listeners;

import app.permission.dialog.BackgroundLocationPermissionDialog;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class ConnectivityCallback implements BackgroundLocationPermissionDialog.DismissListener {
    public final MainActivity activity;

    public ConnectivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        if (this.activity.featureFlags.isOptimizationEnabled()) {
            this.activity.dialogHelper.show();
        } else {
            this.activity.reroutingController.start();
        }
    }
}
