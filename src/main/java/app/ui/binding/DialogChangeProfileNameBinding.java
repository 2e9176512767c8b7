package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * a() always returns root. All five fields are set once here.
 */
public final class DialogChangeProfileNameBinding implements s2.f0.a, androidx.viewbinding.ViewBinding {
    public final ImageView clearText;
    public final EditText nameEditText;
    public final TextView saveTextView;
    public final ConstraintLayout root;
    public final TextView cancelTextView;

    /**
     * cancelTextView takes cancelTextView, clearText takes clearText and saveTextView takes saveTextView.
     * nameTextView is accepted but not stored.
     */
    public DialogChangeProfileNameBinding(ConstraintLayout root, TextView cancelTextView, ImageView clearText, EditText nameEditText,
                            TextView nameTextView, TextView saveTextView) {
        this.root = root;
        this.cancelTextView = cancelTextView;
        this.clearText = clearText;
        this.nameEditText = nameEditText;
        this.saveTextView = saveTextView;
    }

    @Override
    public View a() {
        return root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
