// Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack, not Maven Central): shrunk Utils (b.k.b.a.l.f): e(width, height, degrees) is the size of the rectangle rotated by degrees.
package b.k.b.a.l;

public class f {
    public static a e(float width, float height, float degrees) {
        double radians = Math.toRadians(degrees);
        float w = (float) (Math.abs(width * Math.cos(radians)) + Math.abs(height * Math.sin(radians)));
        float h = (float) (Math.abs(width * Math.sin(radians)) + Math.abs(height * Math.cos(radians)));
        return new a(w, h);
    }
}
