package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Five child views, all exposed.
 */
public final class TextImageGridBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconView;

    public final TextView valueText;

    public final TextView captionText;

    /**
     * Matched by position: socialItemNetworkHeader to titleText, searchTimeTotal to subtitleText,
     * titleTextView to valueText and searchTimeValue to captionText.
     */
    public TextImageGridBinding(ConstraintLayout rootView, TextView socialItemNetworkHeader,
            TextView searchTimeTotal, ImageView socialItemNetworkIcon, TextView titleTextView,
            TextView searchTimeValue) {
        this.root = rootView;
        this.titleText = socialItemNetworkHeader;
        this.subtitleText = searchTimeTotal;
        this.iconView = socialItemNetworkIcon;
        this.valueText = titleTextView;
        this.captionText = searchTimeValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
