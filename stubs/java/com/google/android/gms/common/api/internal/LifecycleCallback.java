// Stand-in for com.google.android.gms.common.api.internal.LifecycleCallback (Play services base, not on Maven Central):
// a callback told of an activity's lifecycle through that activity's lifecycle fragment (c gives it, one per activity).
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import b.l.a.b.e.k.i.h;
import b.l.a.b.e.k.i.i;

public class LifecycleCallback {
    private static final Map<Activity, i> FRAGMENTS = new WeakHashMap<>();

    protected final i a;

    protected LifecycleCallback(i fragment) {
        this.a = fragment;
    }

    /** getFragment: the lifecycle fragment of the activity, made the first time. */
    public static i c(h activity) {
        synchronized (FRAGMENTS) {
            i fragment = FRAGMENTS.get(activity.a);
            if (fragment == null) {
                fragment = new i(activity.a);
                FRAGMENTS.put(activity.a, fragment);
            }
            return fragment;
        }
    }

    /** Told when the activity stops. */
    public void onStop() {
    }
}
