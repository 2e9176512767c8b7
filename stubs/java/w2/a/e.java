// Stand-in for the Once library's PersistedMap (w2.a.e), which no registry serves: each tag's done times, kept in preferences.
package w2.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class e {
    private final SharedPreferences preferences;

    public e(Context context, String name) {
        preferences = context.getSharedPreferences("PersistedMap" + name, Context.MODE_PRIVATE);
    }

    /** The times (millis) at which tag was done, oldest first. */
    public synchronized List<Long> a(String tag) {
        List<Long> times = new ArrayList<>();
        String stored = preferences.getString(tag, "");
        for (String time : stored.split(",")) {
            if (!time.isEmpty()) {
                times.add(Long.parseLong(time));
            }
        }
        return times;
    }

    /** Records that tag was done at time. */
    public synchronized void put(String tag, long time) {
        String stored = preferences.getString(tag, "");
        preferences.edit().putString(tag, stored.isEmpty() ? Long.toString(time) : stored + "," + time).apply();
    }

    public synchronized void clear() {
        preferences.edit().clear().apply();
    }
}
