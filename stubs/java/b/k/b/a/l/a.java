// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): shrunk FSize (b.k.b.a.l.a): width b_4, height c, and the pool d_4 that takes sizes back.
package b.k.b.a.l;

public class a {
    public float b_4;
    public float c;

    /** Takes sizes back once used (the stand-in keeps none). */
    public static final Pool d_4 = new Pool();

    public a(float width, float height) {
        b_4 = width;
        c = height;
    }

    public static class Pool {
        public void c(a size) {
        }
    }
}
