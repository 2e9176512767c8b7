// Stand-in for the obfuscated Wearable class b.l.a.b.o.n.p: the call that puts one data item into the local data layer.
package b.l.a.b.o.n;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public class p extends b.l.a.b.e.k.c.Call<b.l.a.b.o.d.a> {
    private final b.l.a.b.o.k request;

    public p(b.l.a.b.e.k.c client, b.l.a.b.o.k request) {
        this.request = request;
    }

    @Override
    protected void run(Context context) {
        o.ITEMS.put(request.getPath(), request);
        setResult(result(new Status(0), request));
    }

    @Override
    public b.l.a.b.o.d.a failed(int statusCode) {
        return result(new Status(statusCode), null);
    }

    private static b.l.a.b.o.d.a result(Status status, b.l.a.b.o.f item) {
        return new b.l.a.b.o.d.a() {
            @Override
            public b.l.a.b.o.f e() {
                return item;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        };
    }
}
