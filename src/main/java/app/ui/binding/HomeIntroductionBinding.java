/*
 * Inflates the home introduction layout with no parent and binds its views. inflate looks up six
 * views in a fixed order, wraps the toolbar in a ToolbarBinding and builds the binding; the first
 * missing view ends the chain with an exception. Only the root, the call link text and the
 * continue button become fields, and a() returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import s2.f0.a;

public final class HomeIntroductionBinding implements a {
    public final TextView callLinkTextView;
    public final Button continueButton;
    public final ConstraintLayout rootView;

    @Override
    public View a() {
        return this.rootView;
    }

    public HomeIntroductionBinding(ConstraintLayout constraintLayout, TextView callLinkTextView2, Button button, TextView descriptionTextView, ImageView mainImage, TextView titleTextView, ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.callLinkTextView = callLinkTextView2;
        this.continueButton = button;
    }

    public static HomeIntroductionBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflater returns the layout's own root
        // unattached, and layout parameters from the root's layout attributes are not generated
        // for it.
        View root = inflater.inflate(LayoutIds.activity_home_base_introduction, null, false);
        // Holds the id looked up last, reported when that view is missing
        int missingId = ViewIds.call_link_text_view;
        TextView textView = (TextView) root.findViewById(missingId);
        if (textView != null) {
            missingId = ViewIds.continue_button;
            Button button = (Button) root.findViewById(missingId);
            if (button != null) {
                missingId = ViewIds.description_text_view;
                TextView textView2 = (TextView) root.findViewById(missingId);
                if (textView2 != null) {
                    missingId = ViewIds.main_image;
                    ImageView imageView = (ImageView) root.findViewById(missingId);
                    if (imageView != null) {
                        missingId = ViewIds.title_text_view;
                        TextView textView3 = (TextView) root.findViewById(missingId);
                        if (textView3 != null) {
                            missingId = ViewIds.toolbar;
                            View findViewById = root.findViewById(missingId);
                            if (findViewById != null) {
                                // The same Toolbar object fills both ToolbarBinding arguments.
                                Toolbar toolbar = (Toolbar) findViewById;
                                ToolbarBinding bind = new ToolbarBinding(toolbar, toolbar);
                                // The root is cast to ConstraintLayout only here, after all six
                                // lookups succeed; a root of another type throws
                                // ClassCastException.
                                return new HomeIntroductionBinding((ConstraintLayout) root, textView, button, textView2, imageView, textView3, bind);
                            }
                        }
                    }
                }
            }
        }
        // missingId names the failed lookup; if the main image is absent, for example, the message
        // reports main_image and the title and toolbar are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
