/*
 * Groups a password entry view, an action button and a title text under a constraint layout so a
 * password screen can read input and handle the button. The constructor records them, and getRoot
 * returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.PasswordView;

public final class PasswordButtonBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button actionButton;

    public final PasswordView passwordView;

    public final TextView titleText;

    /**
     * actionButton, passwordView and titleText come from the second, third and fourth arguments,
     * in that order.
     */
    public PasswordButtonBinding(ConstraintLayout rootView, Button forgotForgotPasswordButton,
            PasswordView passwordForgotPasswordInput, TextView forgotPasswordMessage, ToolbarBinding appToolBarPasswordValidation) {
        this.root = rootView;
        this.actionButton = forgotForgotPasswordButton;
        this.passwordView = passwordForgotPasswordInput;
        this.titleText = forgotPasswordMessage;
    }

    @Override public View getRoot() {
        return root;
    }
}
