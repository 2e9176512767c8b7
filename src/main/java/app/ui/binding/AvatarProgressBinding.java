/*
 * Holds the views of a layout built around a circular avatar image, a name label, a progress bar
 * and a status label under a ConstraintLayout root, which a() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class AvatarProgressBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final CircularImageView avatar;

    public final TextView nameText;

    public final ProgressBar progressBar;

    public final TextView statusText;

    /**
     * Assigns every argument straight to its final field without checks, so a null argument stays
     * null.
     */
    public AvatarProgressBinding(ConstraintLayout rootView, CircularImageView avatar, TextView nameText, ProgressBar progressBar, TextView statusText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @Override
    public View a() {
        return rootView;
    }
}
