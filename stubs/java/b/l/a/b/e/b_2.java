// Stand-in for the obfuscated Play services class b.l.a.b.e.b_2 (= ConnectionResult): b_4 is the status code.
package b.l.a.b.e;

public class b_2 {
    public final int b_4;

    public b_2(int statusCode) {
        this.b_4 = statusCode;
    }

    /** isSuccess. */
    public boolean E0() {
        return b_4 == 0;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + b.l.a.a.j.v.b_2.f1(b_4) + "}";
    }
}
