/*
 * Wraps the guideline_image layout. inflate builds the view tree and looks up every child by id,
 * the constructor keeps the root, action button, title text and divider, and a() returns the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.R;

public final class GuidelineImageBinding implements s2.f0.a {
    public final Button actionButton;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public GuidelineImageBinding(ConstraintLayout rootLayout, Guideline guideline, TextView headerText,
            ImageView imageView, Button actionButton, TextView titleText, TextView subtitleText, View divider) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.divider = divider;
    }

    public static GuidelineImageBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root stays detached until a
        // caller adds it. The XML root's layout attributes are not turned into layout params.
        View root = inflater.inflate(R.layout.guideline_image, null, false);
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout. Any id
        // missing from the layout yields null for that argument, with no check here.
        return new GuidelineImageBinding((ConstraintLayout) root, root.findViewById(R.id.guideline),
                root.findViewById(R.id.header_text), root.findViewById(R.id.image_view),
                root.findViewById(R.id.action_button), root.findViewById(R.id.title_text),
                root.findViewById(R.id.subtitle_text), root.findViewById(R.id.divider));
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}
