/*
 * Keeps four of a scrolling form's views, passed in by the caller: a name label, a clear image for
 * the name, a hint text and the ScrollView. a() returns the ScrollView as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

public final class ScrollFormBinding5 implements s2.f0.a {
    public final TextView nameLabel;
    public final TextView hintText;
    public final ImageView nameClearImage;
    public final ScrollView scrollRoot;

    /**
     * Fields come from the fifth argument (nameLabel), the ninth (nameClearImage) and the tenth
     * (hintText). Position alone decides which view each field holds, so argument order at the
     * call site must match this list.
     */
    public ScrollFormBinding5(ScrollView scrollView, TextView descriptionText, ImageView topDecorationImage, TextView titleText, TextView nameLabel, ImageView bottomDecorationImage, TextView nameInput, Guideline bottomGuideline, ImageView nameClearImage, TextView hintText, Guideline topGuideline, TextView descriptionLabel, ImageView descriptionInput, TextView descriptionText2, TextView statusText, ImageView noteText, TextView textView) {
        this.scrollRoot = scrollView;
        this.nameLabel = nameLabel;
        this.nameClearImage = nameClearImage;
        this.hintText = hintText;
    }

    @Override
    public View a() {
        return this.scrollRoot;
    }
}
