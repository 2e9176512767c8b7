// Stand-in for the style applier of SwipeRefreshLayout under its shrunk name s2.b0.a.f: a(styleRes) applies the style's
// accent colour (android:colorAccent, the spinner arrow) and android:colorBackground (the spinner disc) to the layout.
package s2.b0.a;

import android.content.res.TypedArray;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class f {
    private static final int[] ATTRS = {android.R.attr.colorAccent, android.R.attr.colorBackground};

    public final SwipeRefreshLayout a_4;

    public f(SwipeRefreshLayout view) {
        this.a_4 = view;
    }

    public void a(int styleRes) {
        TypedArray values = a_4.getContext().obtainStyledAttributes(styleRes, ATTRS);
        try {
            if (values.hasValue(0)) {
                a_4.setColorSchemeColors(values.getColor(0, 0));
            }
            if (values.hasValue(1)) {
                a_4.setProgressBackgroundColorSchemeColor(values.getColor(1, 0));
            }
        } finally {
            values.recycle();
        }
    }
}
