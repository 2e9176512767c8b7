// Stand-in for DBFlow's Property (shrunk to b.r.a.a.f.e.o.b_2); b_4 is ALL_PROPERTY ("*").
package b.r.a.a.f.e.o;

public class b_2 implements a {
    public static final b_2 b_4 = new b_2("*");

    private final String name;

    public b_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
