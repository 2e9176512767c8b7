package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.CircleStrokeView;

/** Views of the dashboard's drive score card (layout cell_drive_score_card). */
public final class CellDriveScoreCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final TextView scoreDescriptionTextView;
    @NonNull
    public final CircleStrokeView scoreProgressBar;
    @NonNull
    public final TextView scoreProgressTextView;
    @NonNull
    public final TextView scoreSubDescriptionTextView;
    @NonNull
    public final TextView seeAllTextView;
    @NonNull
    public final ImageView smallImageView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final Group todayDriveScoreGroup;

    public CellDriveScoreCardBinding(@NonNull ConstraintLayout root,
            @NonNull TextView descriptionTextView,
            @NonNull TextView scoreDescriptionTextView,
            @NonNull CircleStrokeView scoreProgressBar,
            @NonNull TextView scoreProgressTextView,
            @NonNull TextView scoreSubDescriptionTextView,
            @NonNull TextView seeAllTextView,
            @NonNull ImageView smallImageView,
            @NonNull TextView titleTextView,
            @NonNull Group todayDriveScoreGroup) {
        this.root = root;
        this.descriptionTextView = descriptionTextView;
        this.scoreDescriptionTextView = scoreDescriptionTextView;
        this.scoreProgressBar = scoreProgressBar;
        this.scoreProgressTextView = scoreProgressTextView;
        this.scoreSubDescriptionTextView = scoreSubDescriptionTextView;
        this.seeAllTextView = seeAllTextView;
        this.smallImageView = smallImageView;
        this.titleTextView = titleTextView;
        this.todayDriveScoreGroup = todayDriveScoreGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
