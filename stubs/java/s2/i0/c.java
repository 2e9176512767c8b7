// Stand-in for androidx.work.Constraints under its shrunk name s2.i0.c: built from its Builder c.a (field c: the network
// type the work needs); real() is the served Constraints.
package s2.i0;

public final class c {
    public final m a;

    public c(c.a builder) {
        this.a = builder.c;
    }

    public androidx.work.Constraints real() {
        return new androidx.work.Constraints.Builder().setRequiredNetworkType(a.real()).build();
    }

    public static final class a {
        public m c = m.NOT_REQUIRED;
    }
}
