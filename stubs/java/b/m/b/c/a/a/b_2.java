// Stand-in for Mapbox's generated MapboxGeocoding builder (AutoValue_MapboxGeocoding.Builder, shrunk to b.m.b.c.a.a.b_2):
// holds the request values as callers set them (d mode, e accessToken, f baseUrl, h proximity "lng,lat", i geocoding types
// and k languages, both comma-joined).
package b.m.b.c.a.a;

import b.m.b.c.a.c;

public final class b_2 extends c.a {
    public String d;
    public String e;
    public String f;
    public String h;
    public String i;
    public String k;
    public String query;
    public int limit;

    @Override
    public c.a c(String query) {
        this.query = query;
        return this;
    }

    @Override
    public c.a b(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    public c a() {
        if (e == null) {
            throw new IllegalStateException("Missing required properties: accessToken");
        }
        return new c(this);
    }
}
