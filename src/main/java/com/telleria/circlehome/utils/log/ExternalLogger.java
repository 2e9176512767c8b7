package com.telleria.circlehome.utils.log;

import android.content.Context;
import android.util.Log;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.utils.Logger2;

/**
 * Sets the log level of the home-router code from the stored "logLevel" value (an
 * android.util.Log priority), so debug logging can be switched on for support.
 */
public final class ExternalLogger {

    private ExternalLogger() {
    }

    public static void initExternalLogger(Context context) {
        String level = CircleDbHelper.instance(context).getValue("logLevel");
        int priority = Log.INFO;
        if (level != null) {
            try {
                priority = Integer.parseInt(level);
            } catch (NumberFormatException e) {
                priority = Log.INFO;
            }
        }
        Logger2.enableLogLevel(priority);
    }
}
