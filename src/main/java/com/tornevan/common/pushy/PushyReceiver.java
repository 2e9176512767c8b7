/*
 * Handles incoming push broadcasts by trying, in order, a location request, then a location
 * response, and finally a user-visible notification. The "action" extra is a pipe-separated string
 * whose first field selects the kind, and a recognized kind ends onReceive. Otherwise, when the
 * app holds a go token, the watchdog is started before the "message" extra is shown as a
 * notification. Every extra is logged at verbose level before that text is checked.
 */
package com.tornevan.common.pushy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.tornevan.circlego.logic.WatchdogHelper;
import com.tornevan.core.util.Logger2;
import com.tornevan.core.util.Validation;

import java.util.Set;

import lib.common.client.util.AppStateHelper;

public class PushyReceiver extends BroadcastReceiver {
    private static final String TAG = PushyReceiver.class.getCanonicalName();

    private boolean handleLocationRequest(Context context, Intent intent) {
        String payload = intent.getStringExtra("action");
        Logger2.d(TAG, "payload: " + payload);
        if (payload != null) {
            // split takes a regex, so the pipe is escaped; for example "location_request|abc"
            // gives fields "location_request" and "abc", and abc becomes the device id.
            String[] fields = payload.split("\\|");
            String locReqType = fields[0];
            Logger2.d(TAG, "locReqType: " + locReqType);
            if (locReqType.equalsIgnoreCase("location_request")) {
                // Returning true even without a device id keeps onReceive from treating a
                // malformed location request as an ordinary message.
                if (fields.length < 2) {
                    Logger2.w(TAG, "handleLocationRequest missing deviceId");
                    return (true);
                }
                String deviceId = fields[1];
                AppUtils.handleLocationRequest(context, deviceId);
                Logger2.d(TAG, "handleLocationRequest is location request");
                return (true);
            }
        }
        Logger2.d(TAG, "handleLocationRequest is not location request");
        return (false);
    }

    private boolean handleLocationResponse(Context context, Intent intent) {
        boolean ret = false;
        String action = intent.getStringExtra("action");
        if (action != null) {
            Logger2.d(TAG, "action: " + action);
            String[] fields = action.split("\\|");
            String locReqType = fields[0];
            Logger2.d(TAG, "locReqType: " + locReqType);
            // The comparison ignores case, so "LOCATION_RESPONSE" also matches; the whole field
            // array, type included, goes to getLocationIntent.
            if ("location_response".equalsIgnoreCase(locReqType)) {
                ret = true;
                Intent locIntent = AppUtils.getLocationIntent(fields);
                boolean locNotify = AppUtils.notifyLocationUpdated(context, locIntent);
                // When notifyLocationUpdated returns false, the push is shown as a notification
                // here. ret stays true, so onReceive does not show it a second time.
                if (!locNotify) {
                    showMessage(context, intent);
                }
            }
        }
        return (ret);
    }

    private void showMessage(Context context, Intent intent) {
        // debugging
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Set<String> keySet = extras.keySet();
            for (String key : keySet) {
                Object obj = extras.get(key);
                if (obj == null) {
                    Logger2.v(TAG, "pushy showMessage null extra for " + key);
                } else {
                    String fmt = "pushy showMessage %s %s (%s)";
                    String logMsg = String.format(fmt, key, obj.toString(), obj.getClass().getName());
                    Logger2.v(TAG, logMsg);
                }
            }
        }

        String notificationText = intent.getStringExtra("message");
        // A null, empty or whitespace-only "message" extra produces a crash report instead of a
        // notification.
        if (! Validation.isNotNullOrEmpty(notificationText)) {
            Logger2.w(TAG, "showMessage invalid notification text");
            Exception e = new Exception("PushyReceiver showMessage invalid notification text");
            AppUtils.triggerCrashReport(e);
            return;
        }

        Logger2.d(TAG, "showMessage notificationText " + notificationText);
        // show notification
        UiHelper.showNotification(context, notificationText, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.d(TAG, "onReceive");
        // Order matters: location pushes must be consumed first, or the generic path below would
        // start the watchdog and show them as messages.
        if (handleLocationRequest(context, intent)) {
            Logger2.d(TAG, "onReceive handled location request");
            return;
        }
        if (handleLocationResponse(context, intent)) {
            Logger2.d(TAG, "onReceive handled location response");
            return;
        }

        if (AppStateHelper.hasGoToken(context)) {
            Logger2.d(TAG, "onMessageReceived Scheduling CheckInService");

            WatchdogHelper.startWatchdog(context, true, true);
        }

        showMessage(context, intent);
    }

}
