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

/** Views of the dashboard's family map card (layout cell_map_card). */
public final class CellMapCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView dashboardMoreTextView;
    @NonNull
    public final ImageView mapImageView;
    @NonNull
    public final TextView mapTextView;
    @NonNull
    public final ConstraintLayout mapCardView;

    public CellMapCardBinding(@NonNull ConstraintLayout root,
            @NonNull Guideline guideline,
            @NonNull TextView dashboardMoreTextView,
            @NonNull ImageView mapImageView,
            @NonNull TextView mapTextView,
            @NonNull ConstraintLayout mapCardView) {
        this.root = root;
        this.guideline = guideline;
        this.dashboardMoreTextView = dashboardMoreTextView;
        this.mapImageView = mapImageView;
        this.mapTextView = mapTextView;
        this.mapCardView = mapCardView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
