/*
 * Receives push broadcasts whose "action" extra may carry a pipe-delimited location command.
 * onReceive tries a location request first, then a location response, and stops at the first one
 * handled. Anything else may schedule the check-in watchdog when the config asks for it, and is
 * then shown as a notification built from the "message" extra. A location response that cannot be
 * shown falls back to that same notification path.
 */
package com.tornevan.common.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.DateUtils;
import com.tornevan.circlego.config.ConfigHelper;
import com.tornevan.circlego.logic.WatchdogHelper;
import com.telleria.circlehome.utils.AppLog;
import com.tornevan.core.util.Validation;

public class PushyReceiver extends BroadcastReceiver {
    private static final String logTag = PushyReceiver.class.getCanonicalName();

    private  boolean handleLocationRequest(Context context, Intent intent) {
        String payload = intent.getStringExtra("action");
        AppLog.info(logTag, "payload: " + payload);
        if (payload != null) {
            // The bar is escaped because split takes a regex, where a bare | would split between
            // every character. Example: "location_request|someone" gives ["location_request",
            // "someone"], but "location_request|" drops the trailing empty part and leaves one
            // element, so it is not handled as a request.
            String[] vars = payload.split("\\|");
            String locReqType = vars[0];
            AppLog.info(logTag, "locReqType: " + locReqType);
            // The type match ignores case, and a request with no requester part falls through to
            // the other handlers.
            if (vars.length > 1 && locReqType.equalsIgnoreCase("location_request")) {
                String requester = vars[1];
                DateUtils.respondToLocationRequest(context, requester);
                AppLog.info(logTag, "handleLocationRequest is location request");
                return true;
            }
        }
        AppLog.info(logTag, "handleLocationRequest is not location request");
        return false;
    }

    private boolean handleLocationResponse(Context context, Intent intent) {
        String payload = intent.getStringExtra("action");
        if (payload != null) {
            AppLog.info(logTag,"action: " + payload);
            String[] vars = payload.split("\\|");
            String locReqType = vars[0];
            AppLog.info(logTag, "locReqType: " + locReqType);
            // Unlike requests, no part count is checked; the whole split array, including the
            // type, goes to buildDisplayMessage.
            if ("location_response".equalsIgnoreCase(locReqType)) {
                String displayMsg = DateUtils.buildDisplayMessage(vars);
                // True is returned whether or not the dedicated display succeeds, so onReceive
                // does not also run its generic path.
                if (!DateUtils.showLocationResponse(context, displayMsg)) {
                    showMessage(context, intent);
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.info(logTag, "onReceive");
        if (handleLocationRequest(context,intent)) {
            AppLog.info(logTag, "onReceive handled location request");
            return;
        }

        if (handleLocationResponse(context, intent)) {
            AppLog.info(logTag, "onReceive handled location response");
            return;
        }
        // Scheduling only happens for broadcasts that are not location commands, and it runs
        // before the notification is attempted.
        if (ConfigHelper.shouldScheduleCheckIn(context)) {
            AppLog.info(logTag, "onMessageReceived Scheduling CheckInService");
            WatchdogHelper.schedule(context, true, true);
        }
        showMessage(context, intent);
    }

    private void showMessage(Context context, Intent intent) {
        // Enumerate through intent extras (for debug)
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Every extra is logged at debug level with its runtime class name; null values are
            // logged by key only.
            for (String key : bundle.keySet())  {
                Object value = bundle.get(key);
                String typeName;
                if (value == null) {
                    AppLog.debug(logTag, "pushy showMessage null extra for " + key);
                } else {
                    typeName = value.getClass().getName();
                    AppLog.debug(logTag, String.format("pushy showMessage %s %s (%s)", key, value.toString(), typeName));
                }
            }
        }
        String notificationText = intent.getStringExtra("message");
        // Text that fails validation is logged, reported as an exception and produces no
        // notification.
        if (!Validation.isValidText(notificationText)) {
            AppLog.warn(logTag, "showMessage invalid notification text");
            DateUtils.reportException(new Exception("PushyReceiver showMessage invalid notification text"));
            return;
        }
        AppLog.info(logTag, "showMessage notificationText " + notificationText);

        UiHelper.showNotification(context, notificationText, intent);
    }
}
