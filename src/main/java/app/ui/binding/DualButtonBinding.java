/*
 * Exposes a code entry field and two buttons inside a LinearLayout so a screen can read the
 * entered code and react to either button. The constructor records them from its positional
 * arguments, and getRoot returns the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DualButtonBinding implements ViewBinding {
    public final LinearLayout root;

    public final EditText codeInput;

    public final Button leftButton;

    public final Button rightButton;

    /**
     * leftButton comes from the fourth argument and rightButton from the sixth. Both are Buttons,
     * so swapping them at a call site compiles without complaint.
     */
    public DualButtonBinding(LinearLayout rootView, LinearLayout addEmailBTNLayout,
            EditText verificationEditText, Button markAsReadMarkAllAsReadButton,
            LinearLayout addEmailCodeBTNLayout, Button addEmailFragmentSendButton,
            TextView addEmailSubLabel, TextView addEmailTopLabel, TextView addEmailHintLabel) {
        this.root = rootView;
        this.codeInput = verificationEditText;
        this.leftButton = markAsReadMarkAllAsReadButton;
        this.rightButton = addEmailFragmentSendButton;
    }

    @Override public View getRoot() {
        return root;
    }
}
