// Stand-in for androidx.core.util.Pair under its shrunk name s2.j.l.c: two values (fields a_4, b_4); also a real androidx Pair.
package s2.j.l;

public class c<F, S> extends androidx.core.util.Pair<F, S> {
    public final F a_4;
    public final S b_4;

    public c(F first, S second) {
        super(first, second);
        this.a_4 = first;
        this.b_4 = second;
    }
}
