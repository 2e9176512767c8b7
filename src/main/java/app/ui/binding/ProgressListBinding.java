/*
 * Binds a pick-up screen under a ConstraintLayout root. It implements both the single-method
 * interface, through a(), and AndroidX ViewBinding, through getRoot(). Both return the same root,
 * so code written against either interface sees one view. Of the twenty-two constructor arguments,
 * ten are kept as fields; guidelines, containers and fixed texts are accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Holds a list screen with a RecyclerView, a progress wheel, a circular pickUpAvatarImageView, a badge, a
 * caption, a pickUpSearchLocationImage and an action button.
 */
public final class ProgressListBinding implements s2.f0.a, androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView mapStyleImageView;

    public final RecyclerView recyclerView;

    /**
     * An indeterminate-style progress wheel from a third-party widget library, shown near the
     * address text view.
     */
    public final ProgressWheel pickUpAddressProgressBar;

    public final TextView pickUpAddressTextView;

    public final CircularImageView pickUpAvatarImageView;

    public final ImageView pickUpCalendarImage;

    public final TextView pickUpDateTimeText;

    public final ImageView pickUpSearchLocationImage;

    public final Button sendRequestButton;

    /**
     * Assigns the ten kept views in the order they are declared; nothing is null-checked, and the
     * other twelve arguments take part only in the layout.
     */
    public ProgressListBinding(ConstraintLayout rootView, ImageView mapStyleImageView, RecyclerView recyclerView, Guideline pickUp22HeightGuideline, Guideline pickUp29HeightGuideline, Guideline pickUp36HeightGuideline, Guideline pickUp52HeightGuideline, ConstraintLayout pickUpAddressContainer, ProgressWheel pickUpAddressProgressBar, TextView pickUpAddressTextView, CircularImageView pickUpAvatarImageView, ImageView pickUpCalendarImage, TextView pickUpDateTimeText, TextView pickUpExplanationText, FrameLayout pickUpMap, ImageView pickUpSearchLocationImage, TextView pickUpTapToSelectText, TextView pickUpTitleTextView, ImageView pickUpWhenImage, TextView pickUpWhenText, Button sendRequestButton, ConstraintLayout timePickerContainer) {
        this.rootView = rootView;
        this.mapStyleImageView = mapStyleImageView;
        this.recyclerView = recyclerView;
        this.pickUpAddressProgressBar = pickUpAddressProgressBar;
        this.pickUpAddressTextView = pickUpAddressTextView;
        this.pickUpAvatarImageView = pickUpAvatarImageView;
        this.pickUpCalendarImage = pickUpCalendarImage;
        this.pickUpDateTimeText = pickUpDateTimeText;
        this.pickUpSearchLocationImage = pickUpSearchLocationImage;
        this.sendRequestButton = sendRequestButton;
    }

    @Override
    public View a() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
