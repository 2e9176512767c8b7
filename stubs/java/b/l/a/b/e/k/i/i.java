// Stand-in for the obfuscated Play services class b.l.a.b.e.k.i.i (= LifecycleFragment): the callbacks kept for one
// activity, by tag; each is told when the activity stops.
package b.l.a.b.e.k.i;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class i {
    private final Map<String, LifecycleCallback> callbacks = new LinkedHashMap<>();

    public i(Activity activity) {
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity stopped) {
                if (stopped == activity) {
                    List<LifecycleCallback> all;
                    synchronized (callbacks) {
                        all = new ArrayList<>(callbacks.values());
                    }
                    for (LifecycleCallback callback : all) {
                        callback.onStop();
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
    }

    /** addCallback. */
    public void a(String tag, LifecycleCallback callback) {
        synchronized (callbacks) {
            if (callbacks.containsKey(tag)) {
                throw new IllegalArgumentException("LifecycleCallback with tag " + tag + " already added to this fragment.");
            }
            callbacks.put(tag, callback);
        }
    }

    /** getCallbackOrNull. */
    public <T extends LifecycleCallback> T j(String tag, Class<T> type) {
        synchronized (callbacks) {
            return type.cast(callbacks.get(tag));
        }
    }
}
