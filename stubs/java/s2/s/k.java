// Stand-in for androidx.lifecycle.LifecycleObserver under its shrunk name s2.s.k: an observer whose methods carry @t
// (OnLifecycleEvent); the real Lifecycle hands each event to onStateChanged, which calls the methods marked for it.
package s2.s;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public interface k extends LifecycleEventObserver {
    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        for (Method method : getClass().getMethods()) {
            t marker = method.getAnnotation(t.class);
            if (marker == null) {
                continue;
            }
            h.a wanted = marker.value();
            if (wanted != h.a.ON_ANY && !wanted.name().equals(event.name())) {
                continue;
            }
            try {
                Class<?>[] parameters = method.getParameterTypes();
                if (parameters.length == 0) {
                    method.invoke(this);
                } else if (parameters.length == 1) {
                    method.invoke(this, source);
                } else {
                    method.invoke(this, source, event);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
