/*
 * Keeps the root LinearLayout of a header row and its checkbox for direct access to the checked
 * state. The checkbox is the constructor's third argument, and getRoot returns the layout passed
 * as rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CheckableHeaderBinding implements ViewBinding {
    public final LinearLayout root;

    public final CheckBox checkBox;

    public CheckableHeaderBinding(LinearLayout rootView, TextView deviceName,
            CheckBox checkBoxSelectAll, LinearLayout addDeviceLayout,
            LinearLayout deviceNameLayout) {
        this.root = rootView;
        this.checkBox = checkBoxSelectAll;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
