package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Views of the single-category time limit screen (layout activity_time_limits_single_platform),
 * which TimeLimitsSinglePlatformActivity looks up and hands in.
 */
public final class LayoutTimeLimitsSinglePlatformBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final CircularImageView platformImage;
    @NonNull
    public final LinearLayout platformImageContainer;
    @NonNull
    public final Button timelimitsSave;
    @NonNull
    public final NumberPicker timelimitsTimepicker;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final ViewTimelimitBinding viewTimelimit;

    public LayoutTimeLimitsSinglePlatformBinding(@NonNull ConstraintLayout root, @NonNull TextView descriptionText,
            @NonNull CircularImageView platformImage, @NonNull LinearLayout platformImageContainer,
            @NonNull Button timelimitsSave, @NonNull NumberPicker timelimitsTimepicker,
            @NonNull ToolbarBinding toolbar, @NonNull ViewTimelimitBinding viewTimelimit) {
        this.root = root;
        this.descriptionText = descriptionText;
        this.platformImage = platformImage;
        this.platformImageContainer = platformImageContainer;
        this.timelimitsSave = timelimitsSave;
        this.timelimitsTimepicker = timelimitsTimepicker;
        this.toolbar = toolbar;
        this.viewTimelimit = viewTimelimit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
