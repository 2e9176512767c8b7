package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CellProfileTypeBinding implements s2.f0.a, androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final TextView profileTypeTitle;
    public final ImageView profileTypeImage;
    public final TextView profileTypeDescription;

    /**
     * All four arguments are stored unchanged, one field each. After root, the argument order is
     * profileTypeDescription, profileTypeImage, profileTypeTitle, which differs from the field order.
     */
    public CellProfileTypeBinding(ConstraintLayout root, TextView profileTypeDescription, ImageView profileTypeImage,
                             TextView profileTypeTitle) {
        this.root = root;
        this.profileTypeDescription = profileTypeDescription;
        this.profileTypeImage = profileTypeImage;
        this.profileTypeTitle = profileTypeTitle;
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
