package app.family.devices;

/**
 * Replaces any error with an empty stream.
 */
public final class EmptyErrorMapper implements io.reactivex.functions.Function<Throwable, u2.d.h<Object>> {

    public static final EmptyErrorMapper INSTANCE = new EmptyErrorMapper();

    @Override
    public u2.d.h<Object> apply(Throwable throwable) {
        int bufferSize = u2.d.h.a_4;
        // The throwable is discarded, and every error yields the same shared instance.
        return u2.d.f0.e.b.l.b;
    }
}
