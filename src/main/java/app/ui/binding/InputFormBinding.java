/*
 * Holds a ConstraintLayout form with one Material text input and a submit button; a() returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    /**
     * The editable field inside the Material TextInputLayout; text is read from here rather than
     * from the layout wrapper.
     */
    public final TextInputEditText inputEdit;

    public final Button submitButton;

    /**
     * Stores the root, input field and button as given; the TextInputLayout and toolbar binding
     * are not kept.
     */
    public InputFormBinding(ConstraintLayout rootView, TextInputLayout inputLayout, TextInputEditText inputEdit, Button submitButton, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.submitButton = submitButton;
    }

    @Override
    public View a() {
        return rootView;
    }
}
