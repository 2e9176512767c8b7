package unnamed;

import android.os.Build;
import android.view.View;

import app.family.safety.client.core.analytics.Analytics;
import app.family.safety.client.core.analytics.AnalyticsProperties;
import app.family.safety.client.core.analytics.DefaultAnalyticsProvider;
import app.family.safety.client.core.feature.permission.LocationPermissionDeniedAction;
import app.family.safety.client.core.feature.permission.LocationPermissionDialogAction;
import app.family.safety.client.core.feature.permission.LocationPermissionGrantedAction;
import app.family.safety.client.core.permissions.LocationPermissionsManager;
import app.family.safety.client.core.view.dialog.LocationPermissionDialog;

import com.dallenia.safepath.family.core.activity.permission.LocationPermissionActivity;

/**
 * caseIndex 0 is the enable button and 1 is enable later. Each logs its own button event before
 * acting. Other values throw NullPointerException.
 */
public final class LocationPermissionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                throw null;
            }

            LocationPermissionActivity permissionActivity = (LocationPermissionActivity) activity;
            Analytics analytics = permissionActivity.analytics;
            // Analytics must already be injected. Without it the click throws before logging or
            // moving on.
            if (analytics == null) {
                x2.o.c.j.m("analytics");
                throw null;
            }
            AnalyticsProperties params = permissionActivity.getAnalyticsProperties();
            analytics.prepare();
            Analytics.Provider provider = analytics.provider;
            // With no provider the event is dropped, but the flow still continues.
            if (provider != null) {
                ((DefaultAnalyticsProvider) provider).logEvent("LocationPermissionEnableLaterBtn", params);
            }
            // "Later" moves to the next step without requesting any permission.
            permissionActivity.goToNextStep();
        } else {
            LocationPermissionActivity permissionActivity = (LocationPermissionActivity) activity;
            Analytics analytics = permissionActivity.analytics;
            if (analytics == null) {
                x2.o.c.j.m("analytics");
                throw null;
            }
            AnalyticsProperties params = permissionActivity.getAnalyticsProperties();
            analytics.prepare();
            Analytics.Provider provider = analytics.provider;
            if (provider != null) {
                ((DefaultAnalyticsProvider) provider).logEvent("LocationPermissionEnableBtn", params);
            }

            // On API 30 (Android 11) and up, a dialog is shown first and its listener decides what
            // follows. Below 30, the prompt event is logged and the permission request is made
            // immediately.
            if (Build.VERSION.SDK_INT >= 30) {
                LocationPermissionDialog dialog = new LocationPermissionDialog();
                dialog.listener = new LocationPermissionDialogAction(permissionActivity);
                dialog.show(permissionActivity.getSupportFragmentManager(), LocationPermissionDialog.TAG);
            } else {
                Analytics analytics2 = permissionActivity.analytics;
                if (analytics2 == null) {
                    x2.o.c.j.m("analytics");
                    throw null;
                }
                analytics2.logEvent("LocationPermissionPrompt");
                LocationPermissionsManager permissionHelper = permissionActivity.locationPermissionsManager;
                if (permissionHelper == null) {
                    x2.o.c.j.m("locationPermissionsManager");
                    throw null;
                }
                // The granted and denied outcomes each get their own action bound to this
                // activity.
                permissionHelper.requestPermissions(
                    new LocationPermissionGrantedAction(permissionActivity), new LocationPermissionDeniedAction(permissionActivity));
            }
        }
    }

    public LocationPermissionClickListener(int i, Object o1) {
        caseIndex = i;
        activity = o1;
    }
}
