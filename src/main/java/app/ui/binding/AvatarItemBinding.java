/*
 * Holds typed references to an avatar row's views: bind looks up an avatar image and two text
 * views under a root that must be a ConstraintLayout, and a() returns that root. Lookups run in a
 * fixed order and stop at the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.resources.ViewIds;

import s2.f0.a;

public final class AvatarItemBinding implements a {
    public final CircularImageView avatarImage;
    public final TextView imageNameTextView;
    public final ConstraintLayout rootView;

    @Override
    public View a() {
        return this.rootView;
    }

    public AvatarItemBinding(ConstraintLayout constraintLayout, CircularImageView avatarImageView, TextView editTextView, TextView nameTextView) {
        this.rootView = constraintLayout;
        this.avatarImage = avatarImageView;
        // imageNameTextView takes the fourth argument, the view bind finds by name_text_view.
        this.imageNameTextView = nameTextView;
    }

    public static AvatarItemBinding bind(View view) {
        // Holds the id looked up last, reported when that view is missing
        int missingId = ViewIds.avatar_image_view;
        CircularImageView circularImageView = (CircularImageView) view.findViewById(missingId);
        if (circularImageView != null) {
            missingId = ViewIds.edit_text_view;
            TextView textView = (TextView) view.findViewById(missingId);
            if (textView != null) {
                missingId = ViewIds.name_text_view;
                TextView textView2 = (TextView) view.findViewById(missingId);
                if (textView2 != null) {
                    // The root cast runs only after all three lookups succeed; a root of another
                    // type throws ClassCastException here.
                    return new AvatarItemBinding((ConstraintLayout) view, circularImageView, textView, textView2);
                }
            }
        }
        // Reached when any lookup returns null; if the image exists but the edit text view does
        // not, missingId is edit_text_view, and getResourceName turns it into a readable resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
