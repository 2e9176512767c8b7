package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * a() always returns root. All five fields are set once here.
 */
public final class EditTextBinding2 implements s2.f0.a {
    public final ImageView iconImage;
    public final EditText inputField;
    public final TextView helperText;
    public final ConstraintLayout root;
    public final TextView titleText;

    /**
     * titleText takes labelText, iconImage takes logoImage and helperText takes messageText.
     * countdownText is accepted but not stored.
     */
    public EditTextBinding2(ConstraintLayout root, TextView labelText, ImageView logoImage, EditText inputField,
                            TextView countdownText, TextView messageText) {
        this.root = root;
        this.titleText = labelText;
        this.iconImage = logoImage;
        this.inputField = inputField;
        this.helperText = messageText;
    }

    @Override
    public View a() {
        return root;
    }
}
