package app.family.devices;

import io.reactivex.functions.Function;

public final class EmptyLookupFallback implements Function {
    /**
     * Stateless, and it ignores its argument, so one shared instance suffices.
     */
    public static final EmptyLookupFallback instance = new EmptyLookupFallback();

    // Replaces any error with an empty stream.
    @Override
    public final Object apply(Object obj) {
        int i = u2.d.h.a_4;
        return u2.d.f0.e.b.l.b;
    }
}
