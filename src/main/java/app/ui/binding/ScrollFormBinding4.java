/*
 * Holds the views of a scrolling form: a comment input, two images with a heading, two separator
 * views, a bottom frame, a nested footer binding and a submit button. root and scrollContent are
 * both ScrollViews, taken from the first and last arguments, and getRoot returns the first. Nested
 * content is reached through footer's own fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding4 implements ViewBinding {
    public final ScrollView root;

    public final EditText commentInput;

    public final View spacerView;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final TextView headingText;

    public final FrameLayout bottomFrame;

    public final CountryCodePhoneBinding footer;

    public final View divider;

    public final Button submitButton;

    public final ScrollView scrollContent;

    /**
     * commentInput takes the second argument, an EditText; the third is a TextView. spacerView and
     * divider both take plain Views, the fourth and tenth arguments. leftImage and rightImage are
     * the fifth and sixth, so an exchange between them compiles silently.
     */
    public ScrollFormBinding4(ScrollView rootview, EditText editTextWhatsYourFeedback,
            TextView editTextWhatsYourFeedback2, View feedbackSZcreen1ImageSeperator,
            ImageView feedbackSZcreen1ImageStar1, ImageView feedbackSZcreen1ImageStar2,
            TextView feedbackSZcreen1ImageText, FrameLayout feedbackSZcreen1Layout,
            CountryCodePhoneBinding feedbackSZcreen2InformationLayout, View feedbackScreen2Seperator,
            Button feedbackScreen3ExitButton, ScrollView mainScreenScroll) {
        this.root = rootview;
        this.commentInput = editTextWhatsYourFeedback;
        this.spacerView = feedbackSZcreen1ImageSeperator;
        this.leftImage = feedbackSZcreen1ImageStar1;
        this.rightImage = feedbackSZcreen1ImageStar2;
        this.headingText = feedbackSZcreen1ImageText;
        this.bottomFrame = feedbackSZcreen1Layout;
        this.footer = feedbackSZcreen2InformationLayout;
        this.divider = feedbackScreen2Seperator;
        this.submitButton = feedbackScreen3ExitButton;
        this.scrollContent = mainScreenScroll;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
