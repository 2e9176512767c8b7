/*
 * Exposes the email and password fields and a submit button of a LinearLayout form. Both inputs
 * are Material TextInputEditText views, so their text is read with getText as with any EditText.
 * The constructor takes them as its second to fourth arguments, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class TextInputFormBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextInputEditText emailInput;

    public final TextInputEditText passwordInput;

    public final Button submitButton;

    public TextInputFormBinding(LinearLayout rootView, TextInputEditText popupLayoutEditTextEmail,
            TextInputEditText popupLayoutEditTextPassword, Button popupLayoutNextButton,
            TextView popupLayoutTextCancel) {
        this.root = rootView;
        this.emailInput = popupLayoutEditTextEmail;
        this.passwordInput = popupLayoutEditTextPassword;
        this.submitButton = popupLayoutNextButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
