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
 * Holds a list screen with a RecyclerView, a progress wheel, a circular avatar, a badge, a
 * caption, a thumbnail and an action button.
 */
public final class ProgressListBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final RecyclerView recyclerView;

    public final ProgressWheel progressWheel;

    public final TextView titleText;

    public final CircularImageView avatar;

    public final ImageView badgeImage;

    public final TextView captionText;

    public final ImageView thumbnail;

    public final Button actionButton;

    /**
     * Twenty-two positional arguments with repeated types: four Guidelines, six TextViews, four
     * ImageViews and three ConstraintLayouts. Callers must keep exactly this order.
     */
    public ProgressListBinding(ConstraintLayout rootView, ImageView icon, RecyclerView recyclerView, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, ConstraintLayout contentLayout, ProgressWheel progressWheel, TextView titleText, CircularImageView avatar, ImageView badgeImage, TextView captionText, TextView subtitleText, FrameLayout iconLayout, ImageView thumbnail, TextView titleTextTwo, TextView captionTextTwo, ImageView imageView, TextView extraText, Button actionButton, ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.progressWheel = progressWheel;
        this.titleText = titleText;
        this.avatar = avatar;
        this.badgeImage = badgeImage;
        this.captionText = captionText;
        this.thumbnail = thumbnail;
        this.actionButton = actionButton;
    }

    @Override
    public View a() {
        return rootView;
    }
}
