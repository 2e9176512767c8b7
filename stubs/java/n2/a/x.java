// Stand-in for kotlinx.coroutines.CoroutineDispatcher under its obfuscated name n2.a.x: a context element that hands on to a served dispatcher.
package n2.a;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class x extends x2.l.a {
    /** The key every dispatcher is found under in a context (the continuation interceptor's). */
    public static final x2.l.f.b_2<x> KEY = new x2.l.f.b_2<x>() {
    };

    public final CoroutineDispatcher served;

    protected x(CoroutineDispatcher served) {
        super(KEY);
        this.served = served;
    }
}
