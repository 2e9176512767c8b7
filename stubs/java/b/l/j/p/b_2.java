// Stand-in for the obfuscated ZXing class b.l.j.p.b_2 (= com.google.zxing.common.BitMatrix): hands on to the served ZXing core.
package b.l.j.p;

public class b_2 {
    public final com.google.zxing.common.BitMatrix real;

    public b_2(com.google.zxing.common.BitMatrix real) {
        this.real = real;
    }

    /** get(x, y): whether the module at column x, row y is set. */
    public boolean b(int x, int y) {
        return real.get(x, y);
    }
}
