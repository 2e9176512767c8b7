package com.telleria.circlehome.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.model.HostConfig;

import lib.common.async.task.SyncCommand;

/** The environment the home-router code talks to: service hosts, the MyCircle app, error reports. */
public final class EnvConfig {
    private static final String TAG = EnvConfig.class.getSimpleName();

    /** The package of the MyCircle app that the managed users install. */
    private static final String MYCIRCLE_PACKAGE = "com.tornevan.mycircle";

    private EnvConfig() {
    }

    /** The host of a Circle service ("download", "mycircle", ...) in the current environment. */
    public static String getHost(String service) {
        return HostConfig.getInstance().getHost(service);
    }

    /** Logs a failed request and files it as a non-fatal crash report. */
    public static void logError(Exception ex) {
        Logger2.w(TAG, "request failed", ex);
        AppUtils.triggerCrashReport(ex);
    }

    /** The intent that opens the MyCircle app, or null when it is not installed. */
    public static Intent getMyCircleLaunchIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(MYCIRCLE_PACKAGE);
    }

    /** Runs a task for this screen, in a chain of its own. */
    public static void executeTask(Activity activity, SyncCommand<?> task) {
        AppUtils.addTaskAndExecute(activity, task);
    }
}
