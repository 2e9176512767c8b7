// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): shrunk MPPointF (b.k.b.a.l.c): x b_4, y c (a label's anchor as fractions of its size).
package b.k.b.a.l;

public class c {
    public float b_4;
    public float c;

    public c(float x, float y) {
        b_4 = x;
        c = y;
    }
}
