// Stand-in for the obfuscated Play services class b.l.a.b.e.k.i.h (= LifecycleActivity): a is the activity.
package b.l.a.b.e.k.i;

import android.app.Activity;

public class h {
    public final Activity a;

    public h(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("Activity must not be null");
        }
        this.a = activity;
    }
}
