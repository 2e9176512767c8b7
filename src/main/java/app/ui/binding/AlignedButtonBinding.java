/*
 * Holds references to the views of one constraint-layout part: an aligned action button with
 * leading and trailing icons, a content layout, and title and subtitle text. a() exposes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dallenia.safepath.family.core.component.DrawableAlignedButton;

public final class AlignedButtonBinding implements s2.f0.a {
    public final ConstraintLayout contentLayout;
    public final DrawableAlignedButton actionButton;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final TextView subtitleText;
    public final ConstraintLayout root;
    public final TextView titleText;

    /**
     * The constructor takes twelve views in a fixed positional order and keeps seven of them. The
     * three guidelines, bodyText and bottomLayout are accepted but not kept, yet callers must
     * still pass them in order.
     */
    public AlignedButtonBinding(ConstraintLayout root, Guideline topGuide, Guideline bottomGuide,
                                DrawableAlignedButton settingsButton,
                                ConstraintLayout buttonContentLayout, ImageView leadingIcon,
                                TextView titleText, TextView bodyText, ConstraintLayout bottomLayout,
                                ImageView trailingIcon, TextView footerText, Guideline dividerGuide) {
        this.root = root;
        this.actionButton = settingsButton;
        this.contentLayout = buttonContentLayout;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.trailingIcon = trailingIcon;
        // subtitleText is taken from the footerText argument, the eleventh one, not from bodyText.
        this.subtitleText = footerText;
    }

    @Override
    public View a() {
        return root;
    }
}
