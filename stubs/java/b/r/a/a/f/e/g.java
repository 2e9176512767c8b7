// Stand-in for DBFlow's Join (shrunk to b.r.a.a.f.e.g).
package b.r.a.a.f.e;

public class g implements b.r.a.a.f.b {
    private final String clause;

    public g(String clause) {
        this.clause = clause;
    }

    @Override
    public String d() {
        return clause;
    }
}
