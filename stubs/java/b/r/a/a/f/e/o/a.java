// Stand-in for DBFlow's IProperty (shrunk to b.r.a.a.f.e.o.a): a column or expression in a query.
package b.r.a.a.f.e.o;

public interface a {
}
