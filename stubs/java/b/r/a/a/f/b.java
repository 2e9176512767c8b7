// Stand-in for DBFlow's Query (shrunk): anything that gives an SQL string.
package b.r.a.a.f;

public interface b {
    /** getQuery */
    String d();
}
