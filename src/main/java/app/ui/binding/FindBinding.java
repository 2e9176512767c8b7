/*
 * Inflates the find screen without a parent and checks that its description, main image, title and
 * toolbar views exist, throwing for the first one missing. The toolbar is wrapped in a
 * ToolbarBinding before the screen binding is built. a() returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FindBinding implements s2.f0.a {
    public final TextView description;
    public final ImageView mainImage;
    public final ConstraintLayout rootLayout;
    public final TextView title;

    /**
     * description is the first TextView argument and title the second; the ToolbarBinding argument
     * comes last.
     */
    public FindBinding(ConstraintLayout rootView2, TextView textView, ImageView imageView, TextView textView2, ToolbarBinding toolbarBinding) {
        this.rootLayout = rootView2;
        this.description = textView;
        this.mainImage = imageView;
        this.title = textView2;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }

    public static FindBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutIds.activity_home_base_find, null, false);
        // Each lookup stores its id in id first, so the exception reports the view that was
        // missing. If main_image is absent, the message names main_image, and title and toolbar
        // are never looked up.
        int id = ViewIds.description_text_view;
        TextView description = root.findViewById(id);
        if (description != null) {
            id = ViewIds.main_image;
            ImageView mainImage = root.findViewById(id);
            if (mainImage != null) {
                id = ViewIds.title_text_view;
                TextView title = root.findViewById(id);
                if (title != null) {
                    id = ViewIds.toolbar;
                    View toolbarView = root.findViewById(id);
                    if (toolbarView != null) {
                        // The view with the toolbar id must be an androidx Toolbar, or this cast
                        // throws ClassCastException.
                        Toolbar toolbar = (Toolbar) toolbarView;
                        // The same Toolbar is passed as both arguments.
                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
                        return new FindBinding((ConstraintLayout) root, description, mainImage, title, toolbarBinding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
