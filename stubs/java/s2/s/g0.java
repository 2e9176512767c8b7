// Stand-in for androidx.lifecycle.ViewModelStore under its shrunk name s2.s.g0: the models of a screen by key (field a); also a real androidx ViewModelStore.
package s2.s;

import java.util.HashMap;

public class g0 extends androidx.lifecycle.ViewModelStore {
    public final HashMap<String, a0> a = new HashMap<>();

    /** Clears the models kept under the shrunk names (the real store's clear() is final). */
    public final void b() {
        for (a0 model : a.values()) {
            model.a();
        }
        a.clear();
    }
}
