// Stand-in for the obfuscated Wearable class b.l.a.b.o.n.r (= DataClientImpl): k is its DataApi, h its connected client.
package b.l.a.b.o.n;

import android.content.Context;

public class r extends b.l.a.b.e.k.b_2 {
    public final b.l.a.b.o.d k = new o();
    public final b.l.a.b.e.k.c h;

    public r(Context context, b.l.a.b.e.k.b_2.a settings) {
        h = new b.l.a.b.e.k.c.a(context).a(b.l.a.b.o.l.b).b();
        h.c();
    }
}
