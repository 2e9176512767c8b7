// Stand-in for Paris' StyleBuilder (shrunk to b.c.a.i): a(styleRes) adds a style, a_4 holds values set in code, b() applies them all to the view.
package b.c.a;

public abstract class i {
    public final b.c.a.l.c.a a_4 = new b.c.a.l.c.a();

    /** add(styleRes) */
    public i a(int styleRes) {
        a_4.styles.add(styleRes);
        return this;
    }

    /** apply() */
    public abstract void b();
}
