/*
 * Click handling for location permission prompts. onClick first checks whether the held object is
 * a BackgroundLocationPermissionDialog and, if so, delegates to onDialogClick; otherwise it treats
 * the object as LocationPermissionActivity. On the activity, enable later routes onward. Enable
 * shows the background location dialog on API 30 and above. Below that, it logs a prompt event and
 * requests the permissions through the runtime permission manager. Event parameters come from the
 * host, either createPromptFragment or createArguments.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import app.core.PermissionChecker;
import app.permission.dialogs.LocationPermissionResultHandler;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.EventParams;
import app.analytics.userprops.FirebaseEventLogger;
import app.permission.dialog.BackgroundLocationPermissionDialog;
import app.ui.util.DeviceHistoryHelper;

import com.dallenia.safepath.family.core.activity.permission.LocationPermissionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * caseIndex 0 is the enable button and 1 is enable later. Each logs its own button event before
 * acting. Other values throw NullPointerException. The same listener serves the buttons of the
 * location permission screen and of the background location dialog.
 */
public final class LocationPermissionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        // The type check must come before reading caseIndex, because the two hosts act differently
        // on the same indices; without it the dialog would be cast to LocationPermissionActivity
        // and fail.
        if (activity instanceof BackgroundLocationPermissionDialog) {
            onDialogClick();
            return;
        }
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                throw null;
            }

            LocationPermissionActivity permissionActivity = (LocationPermissionActivity) activity;
            AnalyticsTracker analytics = permissionActivity.analytics;
            if (analytics == null) {
                // An unset analytics field throws UninitializedPropertyAccessException before any
                // routing happens.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            EventParams params = permissionActivity.createPromptFragment();
            analytics.ensureLogger();
            AnalyticsTracker.Logger provider = analytics.getLogger();
            // If getLogger returns null the event is skipped, but the click still routes. The
            // logger is cast to FirebaseEventLogger, so any other Logger implementation would
            // throw ClassCastException.
            if (provider != null) {
                ((FirebaseEventLogger) provider).logEvent("LocationPermissionEnableLaterBtn", params);
            }
            permissionActivity.routeAfterPermission();
        } else {
            LocationPermissionActivity permissionActivity = (LocationPermissionActivity) activity;
            AnalyticsTracker analytics = permissionActivity.analytics;
            if (analytics == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            EventParams params = permissionActivity.createPromptFragment();
            analytics.ensureLogger();
            AnalyticsTracker.Logger provider = analytics.getLogger();
            if (provider != null) {
                ((FirebaseEventLogger) provider).logEvent("LocationPermissionEnableBtn", params);
            }

            // From API level 30 the background location dialog is shown instead of a direct
            // request, and the dismiss listener set on it decides what follows.
            if (Build.VERSION.SDK_INT >= 30) {
                BackgroundLocationPermissionDialog dialog = new BackgroundLocationPermissionDialog();
                dialog.setDismissListener(new LocationPermissionDialogAction(permissionActivity));
                // The dialog is attached through the activity's fragment manager under the tag its
                // companion provides.
                dialog.show(permissionActivity.getSupportFragmentManager(), BackgroundLocationPermissionDialog.Companion.getTAG());
            } else {
                AnalyticsTracker analytics2 = permissionActivity.analytics;
                if (analytics2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                // Below API 30 a separate prompt event is logged after the button event, and then
                // the permission request is made directly.
                analytics2.logEvent("LocationPermissionPrompt");
                PermissionChecker permissionHelper = permissionActivity.runtimePermissionsManager;
                // An unset permission manager throws UninitializedPropertyAccessException before
                // the request is made.
                if (permissionHelper == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("runtimePermissionsManager");
                    throw null;
                }
                // The granted and denied outcomes are both handled by the result handler bound to
                // this activity.
                permissionActivity.getDisposables().add(permissionHelper.requestLocationPermissions(permissionActivity.trackerProvider.get())
                    .subscribe(new LocationPermissionResultHandler(permissionActivity), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING));
            }
        }
    }

    /**
     * The background location dialog's buttons: 0 opens the app settings, 1 postpones the request.
     */
    private void onDialogClick() {
        // Only the postpone path dismisses the dialog; the settings path leaves it open behind the
        // settings screen.
        int mode = this.caseIndex;
        if (mode != 0) {
            if (mode == 1) {
                BackgroundLocationPermissionDialog backgroundLocationPermissionDialog = (BackgroundLocationPermissionDialog) this.activity;
                // Dismissal happens before the analytics check, so the dialog closes even when
                // analytics is unset and the method then throws.
                backgroundLocationPermissionDialog.dismiss();
                AnalyticsTracker analyticsTracker = backgroundLocationPermissionDialog.analytics;
                if (analyticsTracker != null) {
                    EventParams eventParams = backgroundLocationPermissionDialog.createArguments();
                    analyticsTracker.ensureLogger();
                    AnalyticsTracker.Logger logger = analyticsTracker.getLogger();
                    if (logger != null) {
                        ((FirebaseEventLogger) logger).logEvent("LocationPermissionEnableLaterBtn", eventParams);
                    }
                    BackgroundLocationPermissionDialog.SetLaterListener setLaterListener = backgroundLocationPermissionDialog.getSetLaterListener();
                    // The set-later listener is optional; with none registered, the click only
                    // dismisses the dialog and logs the event.
                    if (setLaterListener != null) {
                        setLaterListener.onSelected();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            // Modes other than 0 and 1 throw NullPointerException.
            throw null;
        }
        BackgroundLocationPermissionDialog locationDialog = (BackgroundLocationPermissionDialog) this.activity;
        AnalyticsTracker tracker = locationDialog.analytics;
        if (tracker != null) {
            EventParams eventParams = locationDialog.createArguments();
            tracker.ensureLogger();
            AnalyticsTracker.Logger logger = tracker.getLogger();
            if (logger != null) {
                ((FirebaseEventLogger) logger).logEvent("LocationPermissionEnableBtn", eventParams);
            }
            // getContext returns null when the dialog is no longer attached. In that case the
            // event is still logged but the settings screen is not opened.
            Context context = locationDialog.getContext();
            if (context != null) {
                DeviceHistoryHelper.openAppSettings(context);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analytics");
        throw null;
    }

    public LocationPermissionClickListener(int i, Object o1) {
        caseIndex = i;
        activity = o1;
    }
}
