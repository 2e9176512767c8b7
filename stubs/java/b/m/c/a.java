// Stand-in for Mapbox's MapboxService (com.mapbox.core, shrunk to b.m.c.a): a() gives the request's call.
package b.m.c;

public abstract class a<T> {
    /** getCall */
    public abstract retrofit2.Call<T> a();
}
