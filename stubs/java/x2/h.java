// Stand-in for kotlin.Unit under its shrunk name x2.h: the one value a function returns when it returns nothing.
package x2;

public final class h {
    public static final h a = new h();

    private h() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
