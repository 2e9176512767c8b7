// Stand-in for androidx.transition.TransitionValues under its shrunk name s2.c0.q: a is the served values (null when there are none).
package s2.c0;

import androidx.transition.TransitionValues;

public final class q {
    public final TransitionValues a;

    q(TransitionValues values) {
        this.a = values;
    }

    static q of(TransitionValues values) {
        return values == null ? null : new q(values);
    }
}
