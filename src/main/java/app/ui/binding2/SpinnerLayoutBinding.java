/*
 * Wraps the spinner_layout layout. inflate finds each child by id and passes them to the
 * constructor, which keeps the root, title text, spinner, action button and divider. a() returns
 * the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;

public final class SpinnerLayoutBinding implements s2.f0.a {
    public final Button actionButton;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final Spinner spinner;
    public final TextView titleText;

    public SpinnerLayoutBinding(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText,
            Spinner spinner, Button actionButton, TextView secondaryText, View divider) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.spinner = spinner;
        this.actionButton = actionButton;
        this.divider = divider;
    }

    public static SpinnerLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is not attached anywhere,
        // so the caller must add it to a container before it is displayed.
        View root = inflater.inflate(R.layout.spinner_layout, null, false);
        // The arguments follow the constructor's parameter order, so swapping two ids of the same
        // view type would silently bind the wrong view. A missing id passes null, and a root that
        // is not a ConstraintLayout throws ClassCastException.
        return new SpinnerLayoutBinding((ConstraintLayout) root, root.findViewById(R.id.title_text),
                root.findViewById(R.id.subtitle_text), root.findViewById(R.id.spinner),
                root.findViewById(R.id.action_button), root.findViewById(R.id.secondary_text),
                root.findViewById(R.id.divider));
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}
