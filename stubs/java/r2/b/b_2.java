// Stand-in for the Paris ViewStyleApplier (r2.b.b_2): applies a style's view attributes (background, alpha, padding, minimum size)
// to a View; nested b_3 is its StyleBuilder.
package r2.b;

import android.content.res.TypedArray;
import android.view.View;

public final class b_2 {
    private static final int[] ATTRS = {
            android.R.attr.background, android.R.attr.padding, android.R.attr.minWidth,
            android.R.attr.minHeight, android.R.attr.alpha}; // sorted by id, as obtainStyledAttributes needs

    private final View view;

    public b_2(View view) {
        this.view = view;
    }

    /** apply(styleRes) */
    public void a(int styleRes) {
        TypedArray attributes = view.getContext().obtainStyledAttributes(styleRes, ATTRS);
        try {
            if (attributes.hasValue(0)) {
                view.setBackground(attributes.getDrawable(0));
            }
            if (attributes.hasValue(1)) {
                int padding = attributes.getDimensionPixelSize(1, 0);
                view.setPadding(padding, padding, padding, padding);
            }
            if (attributes.hasValue(2)) {
                view.setMinimumWidth(attributes.getDimensionPixelSize(2, 0));
            }
            if (attributes.hasValue(3)) {
                view.setMinimumHeight(attributes.getDimensionPixelSize(3, 0));
            }
            if (attributes.hasValue(4)) {
                view.setAlpha(attributes.getFloat(4, 1f));
            }
        } finally {
            attributes.recycle();
        }
    }

    /** The applier's StyleBuilder. */
    public static final class b_3 extends app.res.i<b_3, b_2> {
        public b_3(b_2 applier) {
            super(applier);
        }

        @Override
        protected void applyStyle(b_2 applier, int styleRes) {
            applier.a(styleRes);
        }
    }
}
