/*
 * Opens the private "sdk" shared preferences and keeps one editor that callers share for writes.
 * The constructor throws if the preferences are unavailable.
 */
package app.auth.jwt;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
        if (prefs == null) {
            throw new IllegalStateException("unable to fetch SharedPreferences");
        }
       editor = prefs.edit();

        editor.apply();
    }
}
