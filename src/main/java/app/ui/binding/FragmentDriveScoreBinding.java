package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.CircleStrokeView;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Views of fragment_drive_score (the drive score screen). DriveScoreFragment looks each one up and
 * passes them in this order.
 */
public final class FragmentDriveScoreBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Barrier bottomImagesBarrier;

    @NonNull
    public final TextView driveScoreTitle;

    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final ImageView emptyImageView;

    @NonNull
    public final TextView emptyTextView;

    @NonNull
    public final TextView hardAccelerationsDescriptionTextView;

    @NonNull
    public final ImageView hardAccelerationsImageView;

    @NonNull
    public final TextView hardAccelerationsValueTextView;

    @NonNull
    public final TextView hardBrakesDescriptionTextView;

    @NonNull
    public final ImageView hardBrakesImageView;

    @NonNull
    public final TextView hardBrakesValueTextView;

    @NonNull
    public final TextView hardTurnsDescriptionTextView;

    @NonNull
    public final ImageView hardTurnsImageView;

    @NonNull
    public final TextView hardTurnsValueTextView;

    @NonNull
    public final TextView highSpeedDescriptionTextView;

    @NonNull
    public final ImageView highSpeedImageView;

    @NonNull
    public final TextView highSpeedValueTextView;

    @NonNull
    public final ConstraintLayout phoneUsageCard;

    @NonNull
    public final BarChart phoneUsageChart;

    @NonNull
    public final TextView phoneUsageTitle;

    @NonNull
    public final ConstraintLayout scoreCard;

    @NonNull
    public final BarChart scoreChart;

    @NonNull
    public final TextView scoreDescriptionTextView;

    @NonNull
    public final CircleStrokeView scoreProgressBar;

    @NonNull
    public final TextView scoreProgressTextView;

    @NonNull
    public final TextView scoreSubDescriptionTextView;

    @NonNull
    public final ConstraintLayout summaryContainer;

    @NonNull
    public final Barrier summaryEmptyBarrier;

    @NonNull
    public final Group summaryGroup;

    @NonNull
    public final TextView summaryTextView;

    @NonNull
    public final Barrier topImagesBarrier;

    @NonNull
    public final TextView totalDistanceDescriptionTextView;

    @NonNull
    public final ImageView totalDistanceImageView;

    @NonNull
    public final TextView totalDistanceValueTextView;

    @NonNull
    public final TextView totalDrivesDescriptionTextView;

    @NonNull
    public final ImageView totalDrivesImageView;

    @NonNull
    public final TextView totalDrivesValueTextView;

    public FragmentDriveScoreBinding(@NonNull ScrollView rootView,
            @NonNull Barrier barrier,
            @NonNull Barrier bottomImagesBarrier,
            @NonNull TextView driveScoreTitle,
            @NonNull Group emptyGroup,
            @NonNull ImageView emptyImageView,
            @NonNull TextView emptyTextView,
            @NonNull TextView hardAccelerationsDescriptionTextView,
            @NonNull ImageView hardAccelerationsImageView,
            @NonNull TextView hardAccelerationsValueTextView,
            @NonNull TextView hardBrakesDescriptionTextView,
            @NonNull ImageView hardBrakesImageView,
            @NonNull TextView hardBrakesValueTextView,
            @NonNull TextView hardTurnsDescriptionTextView,
            @NonNull ImageView hardTurnsImageView,
            @NonNull TextView hardTurnsValueTextView,
            @NonNull TextView highSpeedDescriptionTextView,
            @NonNull ImageView highSpeedImageView,
            @NonNull TextView highSpeedValueTextView,
            @NonNull ConstraintLayout phoneUsageCard,
            @NonNull BarChart phoneUsageChart,
            @NonNull TextView phoneUsageTitle,
            @NonNull ConstraintLayout scoreCard,
            @NonNull BarChart scoreChart,
            @NonNull TextView scoreDescriptionTextView,
            @NonNull CircleStrokeView scoreProgressBar,
            @NonNull TextView scoreProgressTextView,
            @NonNull TextView scoreSubDescriptionTextView,
            @NonNull ConstraintLayout summaryContainer,
            @NonNull Barrier summaryEmptyBarrier,
            @NonNull Group summaryGroup,
            @NonNull TextView summaryTextView,
            @NonNull Barrier topImagesBarrier,
            @NonNull TextView totalDistanceDescriptionTextView,
            @NonNull ImageView totalDistanceImageView,
            @NonNull TextView totalDistanceValueTextView,
            @NonNull TextView totalDrivesDescriptionTextView,
            @NonNull ImageView totalDrivesImageView,
            @NonNull TextView totalDrivesValueTextView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.bottomImagesBarrier = bottomImagesBarrier;
        this.driveScoreTitle = driveScoreTitle;
        this.emptyGroup = emptyGroup;
        this.emptyImageView = emptyImageView;
        this.emptyTextView = emptyTextView;
        this.hardAccelerationsDescriptionTextView = hardAccelerationsDescriptionTextView;
        this.hardAccelerationsImageView = hardAccelerationsImageView;
        this.hardAccelerationsValueTextView = hardAccelerationsValueTextView;
        this.hardBrakesDescriptionTextView = hardBrakesDescriptionTextView;
        this.hardBrakesImageView = hardBrakesImageView;
        this.hardBrakesValueTextView = hardBrakesValueTextView;
        this.hardTurnsDescriptionTextView = hardTurnsDescriptionTextView;
        this.hardTurnsImageView = hardTurnsImageView;
        this.hardTurnsValueTextView = hardTurnsValueTextView;
        this.highSpeedDescriptionTextView = highSpeedDescriptionTextView;
        this.highSpeedImageView = highSpeedImageView;
        this.highSpeedValueTextView = highSpeedValueTextView;
        this.phoneUsageCard = phoneUsageCard;
        this.phoneUsageChart = phoneUsageChart;
        this.phoneUsageTitle = phoneUsageTitle;
        this.scoreCard = scoreCard;
        this.scoreChart = scoreChart;
        this.scoreDescriptionTextView = scoreDescriptionTextView;
        this.scoreProgressBar = scoreProgressBar;
        this.scoreProgressTextView = scoreProgressTextView;
        this.scoreSubDescriptionTextView = scoreSubDescriptionTextView;
        this.summaryContainer = summaryContainer;
        this.summaryEmptyBarrier = summaryEmptyBarrier;
        this.summaryGroup = summaryGroup;
        this.summaryTextView = summaryTextView;
        this.topImagesBarrier = topImagesBarrier;
        this.totalDistanceDescriptionTextView = totalDistanceDescriptionTextView;
        this.totalDistanceImageView = totalDistanceImageView;
        this.totalDistanceValueTextView = totalDistanceValueTextView;
        this.totalDrivesDescriptionTextView = totalDrivesDescriptionTextView;
        this.totalDrivesImageView = totalDrivesImageView;
        this.totalDrivesValueTextView = totalDrivesValueTextView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
