// Stand-in for the obfuscated com.bumptech.glide.manager.Lifecycle (b.g.a.p.h): the served Glide 4.12 Lifecycle under this name.
package b.g.a.p;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

public interface h extends Lifecycle {
    /** The served lifecycle under this name. */
    static h of(final Lifecycle served) {
        if (served instanceof h) {
            return (h) served;
        }
        return new h() {
            @Override
            public void addListener(LifecycleListener listener) {
                served.addListener(listener);
            }

            @Override
            public void removeListener(LifecycleListener listener) {
                served.removeListener(listener);
            }
        };
    }
}
