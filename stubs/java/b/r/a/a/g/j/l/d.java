// Stand-in for DBFlow's ITransaction (shrunk): work that runs against an open database.
package b.r.a.a.g.j.l;

public interface d {
    /** execute(databaseWrapper) */
    void a(b.r.a.a.g.j.h wrapper);
}
