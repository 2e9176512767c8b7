/*
 * Keeps an icon image and a caption text inside a constraint-layout root. Every constructor
 * argument is stored under the same name, and a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextBinding3 implements s2.f0.a {
    public final ImageView iconImage;
    public final TextView captionText;
    public final ConstraintLayout root;

    public IconTextBinding3(ConstraintLayout root, ImageView iconImage, TextView captionText) {
        this.root = root;
        this.iconImage = iconImage;
        this.captionText = captionText;
    }

    @Override
    public View a() {
        return root;
    }
}
