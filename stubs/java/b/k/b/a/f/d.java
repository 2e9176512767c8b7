// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): shrunk ValueFormatter (b.k.b.a.f.d): a(value, axis) gives an axis label.
package b.k.b.a.f;

public class d {
    public String a(float value, b.k.b.a.d.a axis) {
        return String.valueOf(value);
    }
}
