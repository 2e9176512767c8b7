// Stand-in for the Once library (jonathanfinerty, not on Maven Central): remembers which one-off tags were done, in the app's preferences once initialised, else for the run.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Once {
    private static final Set<String> done = Collections.synchronizedSet(new HashSet<>());
    private static SharedPreferences preferences;

    private Once() {
    }

    public static void initialise(Context context) {
        preferences = context.getSharedPreferences("OnceDone", Context.MODE_PRIVATE);
        done.addAll(preferences.getAll().keySet());
    }

    public static boolean beenDone(String tag) {
        return done.contains(tag);
    }

    public static void markDone(String tag) {
        done.add(tag);
        if (preferences != null) {
            preferences.edit().putLong(tag, System.currentTimeMillis()).apply();
        }
    }
}
