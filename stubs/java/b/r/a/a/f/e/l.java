// Stand-in for DBFlow's SQLOperator (shrunk to b.r.a.a.f.e.l): one condition of a WHERE clause.
package b.r.a.a.f.e;

public interface l {
    /** The condition as SQL. */
    String d();
}
