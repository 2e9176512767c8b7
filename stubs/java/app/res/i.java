// Stand-in for Paris' StyleBuilder under its shrunk name app.res.i: a(styleRes) adds a style, b() applies the added styles in order
// through the builder's applier (A) and clears them.
package app.res;

import java.util.ArrayList;
import java.util.List;

public abstract class i<B extends i<B, A>, A> {
    private final List<Integer> styles = new ArrayList<>();
    protected final A applier;

    protected i(A applier) {
        this.applier = applier;
    }

    /** add(styleRes) */
    @SuppressWarnings("unchecked")
    public B a(int styleRes) {
        styles.add(styleRes);
        return (B) this;
    }

    /** apply() */
    public void b() {
        for (int style : styles) {
            applyStyle(applier, style);
        }
        styles.clear();
    }

    protected abstract void applyStyle(A applier, int styleRes);
}
