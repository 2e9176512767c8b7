/*
 * Forwards each result to a wrapped callback that is held only weakly, so registering this wrapper
 * does not keep the real callback alive.
 */
package app.location;

import com.google.android.gms.location.LocationResult;

import java.lang.ref.WeakReference;

/**
 * Wrapper that keeps a weak reference to a location update callback.
 */
public class WeakLocationCallback extends b.l.a.b.i.h {
    public WeakReference<b.l.a.b.i.h> delegate;

    public WeakLocationCallback(b.l.a.b.i.h callback) {
        this.delegate = new WeakReference<>(callback);
    }

    @Override
    public void a(LocationResult locationResult) {
        b.l.a.b.i.h callback = this.delegate.get();
        // Once the real callback has been collected, results are dropped silently.
        if (callback != null) {
            callback.a(locationResult);
        }
    }
}
