// Stand-in for the obfuscated Play services class b.l.a.b.e.k.i.k0 (the GoogleApiClient implementation the builder
// makes): b_4 is its lock, v its sign-in mode, o its APIs, c its connection flags (e: connecting blocked), d the helper
// that connects it; p sets the sign-in mode up.
package b.l.a.b.e.k.i;

import android.content.Context;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class k0 extends b.l.a.b.e.k.c {
    /** SIGN_IN_MODE_NONE: no API here asks for a sign-in. */
    public static final int SIGN_IN_MODE_NONE = 3;

    public final Lock b_4 = new ReentrantLock();
    public Integer v;
    public final Map<String, b.l.a.b.e.k.a.a<?>> o = new LinkedHashMap<>();
    public final Flags c = new Flags();
    public f1 d;

    public k0(Context context, List<b_2> connectionCallbacks, List<c_2> failedListeners,
              List<b.l.a.b.e.k.a.a<?>> apis) {
        super(context, connectionCallbacks, failedListeners);
        for (b.l.a.b.e.k.a.a<?> api : apis) {
            o.put(api.toString(), api);
        }
    }

    /** The sign-in mode the APIs need: none of these stand-ins asks for a sign-in. */
    public static int o(Collection<? extends b.l.a.b.e.k.a.a<?>> apis, boolean optional) {
        return SIGN_IN_MODE_NONE;
    }

    /** Sets the client up for the sign-in mode. */
    public void p(int mode) {
        if (v != null && v != mode) {
            throw new IllegalStateException("Cannot use sign-in mode: " + mode + ". Mode was already set to " + v);
        }
        v = mode;
        d = new f1(this);
    }

    /** The client's connection flags: e is set while a blocking connect runs. */
    public static final class Flags {
        public boolean e;
    }
}
