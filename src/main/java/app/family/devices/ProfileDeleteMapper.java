package app.family.devices;

import io.reactivex.functions.Function;

public final class ProfileDeleteMapper implements Function {
    public static final ProfileDeleteMapper INSTANCE = new ProfileDeleteMapper();

    /**
     * Ignores the incoming error and always returns the same fixed value.
     */
    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        int bufferSize = u2.d.h.a_4;
        return u2.d.f0.e.b.l.b;
    }
}
