/*
 * Static holders for the app context and preferences; prefs must be assigned before
 * getAppLaunchTime runs, or it throws a NullPointerException.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPrefs {
    
    public static Context appContext;
    
    public static SharedPreferences prefs;

    public static long getAppLaunchTime() {
        // Yields 0 when no launch time is stored.
        return prefs.getLong("appLaunchTime", 0);
    }
}
