/*
 * Groups a checkbox and two text views of one constraint layout so a screen can read the check
 * state and set both texts. getRoot returns the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxTextBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CheckBox acceptCheckBox;

    public final TextView titleText;

    public final TextView descriptionText;

    /**
     * titleText is filled from the third argument and descriptionText from the fourth, so swapping
     * them at a call site swaps which text each field controls.
     */
    public CheckBoxTextBinding(ConstraintLayout rootView, CheckBox accept_checkbox,
            TextView description, TextView descritpion) {
        this.root = rootView;
        this.acceptCheckBox = accept_checkbox;
        this.titleText = description;
        this.descriptionText = descritpion;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
