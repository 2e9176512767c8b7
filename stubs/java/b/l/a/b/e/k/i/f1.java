// Stand-in for the obfuscated Play services class b.l.a.b.e.k.i.f1 (a client's connection helper): g connects the
// client, waiting at most the given time.
package b.l.a.b.e.k.i;

import java.util.concurrent.TimeUnit;

public class f1 {
    private final k0 client;

    f1(k0 client) {
        this.client = client;
    }

    /** blockingConnect(timeout, unit). */
    public b.l.a.b.e.b_2 g(long time, TimeUnit unit) {
        b.l.a.b.e.b_2 result = client.c();
        client.c.e = false;
        return result;
    }
}
