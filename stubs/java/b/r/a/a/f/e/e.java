// Stand-in for DBFlow's Delete (shrunk to b.r.a.a.f.e.e).
package b.r.a.a.f.e;

public class e implements b.r.a.a.f.b {
    @Override
    public String d() {
        return "DELETE";
    }
}
