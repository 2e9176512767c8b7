// Stand-in for kotlin.ranges.LongRange under its shrunk name x2.r.f: the first (a_4) and last (b) values of a closed range.
package x2.r;

public class f {
    public final long a_4;
    public final long b;

    public f(long first, long last) {
        this.a_4 = first;
        this.b = last;
    }
}
