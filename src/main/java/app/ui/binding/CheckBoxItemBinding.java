/*
 * Holds a LinearLayout root and its check box, the one child kept as a field; a() returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CheckBoxItemBinding implements s2.f0.a {
    public final LinearLayout rootView;

    public final CheckBox checkBox;

    /**
     * The root and check box are stored as given, with no null checks.
     */
    public CheckBoxItemBinding(LinearLayout rootView, TextView labelText, CheckBox checkBox, LinearLayout firstLayout, LinearLayout secondLayout) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    public View a() {
        return rootView;
    }
}
