/*
 * Keeps a row's root LinearLayout and its checkbox, which is the constructor's third argument, so
 * list code can read or set the checked state. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CheckableRowBinding2 implements ViewBinding {
    public final LinearLayout root;

    public final CheckBox checkBox;

    public CheckableRowBinding2(LinearLayout root, TextView deviceName, CheckBox checkBox,
            LinearLayout addDeviceLayout, LinearLayout addDeviceText) {
        this.root = root;
        this.checkBox = checkBox;
    }
    @Override public View getRoot() {
        return root;
    }
}
