/*
 * Holds typed references to a password form on a ConstraintLayout: a title, password and
 * confirmation PasswordView fields and a save button, with a() returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.safepath.family.core.component.PasswordView;

import s2.f0.a;

public final class PasswordBinding implements a {
    public final PasswordView confirmPasswordView;
    public final PasswordView passwordView;
    public final ConstraintLayout rootView;
    public final Button saveButton;
    public final TextView titleTextView;

    @Override
    public View a() {
        return this.rootView;
    }

    /**
     * Argument order is root, password view, title, confirmation view, button, toolbar binding;
     * swapping the two PasswordView arguments compiles but puts each view in the other's field.
     */
    public PasswordBinding(ConstraintLayout constraintLayout, PasswordView passwordView2, TextView titleTextView2, PasswordView confirmPasswordView2, Button button, ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.passwordView = passwordView2;
        this.titleTextView = titleTextView2;
        this.confirmPasswordView = confirmPasswordView2;
        this.saveButton = button;
    }
}
