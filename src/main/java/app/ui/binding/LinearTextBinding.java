/*
 * Keeps a LinearLayout root and its label text, which is the constructor's third argument. The
 * second argument is another LinearLayout, and getRoot does not return it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView labelText;

    public LinearTextBinding(LinearLayout rootView, LinearLayout mainLinearLayout,
            TextView pauseText) {
        this.root = rootView;
        this.labelText = pauseText;
    }
    @Override public View getRoot() {
        return root;
    }
}
