// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): shrunk XAxis (b.k.b.a.d.h) with its position G of the shrunk XAxisPosition a.
package b.k.b.a.d;

public class h extends b.k.b.a.d.a {
    public enum a { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    /** Where the labels and line sit. */
    public a G = a.TOP;
}
