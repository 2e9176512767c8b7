/*
 * Holds a contact row's root, name and number texts, a label and an action button, all handed in
 * by the caller. a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContactBinding implements s2.f0.a {
    public final Button actionButton;
    public final TextView labelText;
    public final TextView nameText;
    public final TextView numberText;
    public final ConstraintLayout rootLayout;

    /**
     * By position, the first TextView is nameText, the second numberText and the third labelText.
     * The Button becomes actionButton.
     */
    public ContactBinding(ConstraintLayout rootView2, TextView textView, ImageView imageView, TextView textView2, Button button, TextView textView3) {
        this.rootLayout = rootView2;
        this.nameText = textView;
        this.numberText = textView2;
        this.actionButton = button;
        this.labelText = textView3;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
