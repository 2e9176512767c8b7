// Stand-in for androidx.core.util.Pair under its shrunk name s2.j.l.c: two values (a, b); also a real androidx Pair.
package s2.j.l;

public class c<F, S> extends androidx.core.util.Pair<F, S> {
    public final F a;
    public final S b;

    public c(F first, S second) {
        super(first, second);
        this.a = first;
        this.b = second;
    }
}
