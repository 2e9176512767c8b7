// Stand-in for the Once library's PersistedSet (w2.a.f), which no registry serves: the to-do tags, kept in preferences.
package w2.a;

import android.content.Context;
import android.content.SharedPreferences;

public final class f {
    private final SharedPreferences preferences;

    public f(Context context, String name) {
        preferences = context.getSharedPreferences("PersistedSet" + name, Context.MODE_PRIVATE);
    }

    public synchronized void clear() {
        preferences.edit().clear().apply();
    }
}
