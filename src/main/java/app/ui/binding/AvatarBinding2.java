/*
 * Inflates a profile cell whose root is a LinearLayout holding a circular avatar image and a
 * label, and keeps those three views as fields. a() hands back that root so callers can place it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class AvatarBinding2 implements s2.f0.a {
    public final CircularImageView avatarImage;
    public final TextView avatarLabel;
    public final LinearLayout rootLayout;

    public AvatarBinding2(LinearLayout linearLayout, CircularImageView circularImageView, TextView textView) {
        this.rootLayout = linearLayout;
        this.avatarImage = circularImageView;
        this.avatarLabel = textView;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }

    /** Inflates cell_safezone_profile, one profile of a safe zone cell. */
    public static AvatarBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take the root's layout params
        // from parent while still returning the inflated root. Attaching here would return parent
        // instead, and the LinearLayout cast below would then fail.
        View root = inflater.inflate(R.layout.cell_safezone_profile, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return new AvatarBinding2((LinearLayout) root, root.findViewById(R.id.avatar_image), root.findViewById(R.id.avatar_label));
    }
}
