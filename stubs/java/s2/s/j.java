// Stand-in for androidx.lifecycle.LifecycleEventObserver under its shrunk name s2.s.j: told each lifecycle event (f); also a real LifecycleEventObserver.
package s2.s;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface j extends androidx.lifecycle.LifecycleEventObserver {
    void f(l owner, h.a event);

    @Override
    default void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        l owner = source instanceof l ? (l) source : source::getLifecycle;
        f(owner, h.a.valueOf(event.name()));
    }
}
