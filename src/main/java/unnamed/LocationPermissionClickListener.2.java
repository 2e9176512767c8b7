package unnamed;

import android.content.Context;
import android.view.View;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.EventParams;
import app.analytics.userprops.FirebaseEventLogger;
import app.permission.dialog.BackgroundLocationPermissionDialog;
import app.ui.util.DeviceHistoryHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Background location dialog buttons: 0 opens the app settings, 1 postpones the request.
 */
public final class LocationPermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object fragment;

    public LocationPermissionClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                BackgroundLocationPermissionDialog backgroundLocationPermissionDialog = (BackgroundLocationPermissionDialog) this.fragment;
                // The dialog is dismissed first, so logging and the later-listener run while it is
                // already closing.
                backgroundLocationPermissionDialog.dismissInternal(false, false);
                AnalyticsTracker analyticsTracker = backgroundLocationPermissionDialog.analytics;
                // analytics is lateinit. If it is unset, this click throws
                // UninitializedPropertyAccessException after the dialog was dismissed.
                if (analyticsTracker != null) {
                    EventParams eventParams = backgroundLocationPermissionDialog.createArguments();
                    // If the logger is still null after ensureLogger, only the event is skipped
                    // and the later-listener is still called.
                    analyticsTracker.ensureLogger();
                    AnalyticsTracker.Logger logger = analyticsTracker.logger;
                    // The logger must be a FirebaseEventLogger; any other Logger type throws
                    // ClassCastException. The same holds in mode 0.
                    if (logger != null) {
                        ((FirebaseEventLogger) logger).logEvent("LocationPermissionEnableLaterBtn", eventParams);
                    }
                    BackgroundLocationPermissionDialog.SetLaterListener setLaterListener = backgroundLocationPermissionDialog.setLaterListener;
                    if (setLaterListener != null) {
                        // setLaterListener is optional. Without it the dialog simply closes.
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
        // Mode 0 does not dismiss the dialog. With no context the event is still logged, but no
        // settings screen opens.
        BackgroundLocationPermissionDialog locationDialog = (BackgroundLocationPermissionDialog) this.fragment;
        AnalyticsTracker tracker = locationDialog.analytics;
        if (tracker != null) {
            EventParams eventParams = locationDialog.createArguments();
            tracker.ensureLogger();
            AnalyticsTracker.Logger logger = tracker.logger;
            if (logger != null) {
                ((FirebaseEventLogger) logger).logEvent("LocationPermissionEnableBtn", eventParams);
            }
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
}
