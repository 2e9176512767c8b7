package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Circular avatar image with its label inside a LinearLayout root.
 */
public final class AvatarBinding2 implements s2.f0.a {
    public final CircularImageView avatarImage;
    public final TextView avatarLabel;
    public final LinearLayout rootLayout;

    /**
     * The image and label are fixed at construction and never reassigned.
     */
    public AvatarBinding2(LinearLayout linearLayout, CircularImageView circularImageView, TextView textView) {
        this.rootLayout = linearLayout;
        this.avatarImage = circularImageView;
        this.avatarLabel = textView;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
