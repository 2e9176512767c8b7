// Stand-in for the Paris TextViewStyleApplier (r2.c.b_2): applies a style's text attributes and background to a TextView.
package r2.c;

import android.content.res.TypedArray;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public final class b_2 {
    private final TextView view;

    public b_2(TextView view) {
        this.view = view;
    }

    /** apply(styleRes). */
    public void a(int styleRes) {
        TextViewCompat.setTextAppearance(view, styleRes);
        TypedArray attributes = view.getContext().obtainStyledAttributes(styleRes, new int[] {android.R.attr.background});
        try {
            if (attributes.hasValue(0)) {
                view.setBackground(attributes.getDrawable(0));
            }
        } finally {
            attributes.recycle();
        }
    }
}
