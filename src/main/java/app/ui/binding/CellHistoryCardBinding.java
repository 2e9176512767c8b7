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

/** Views of the dashboard's history card (layout cell_history_card); the header is the view with id button. */
public final class CellHistoryCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ConstraintLayout dashboardHeaderLayout;
    @NonNull
    public final TextView dashboardMoreTextView;
    @NonNull
    public final ImageView historyImageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView smallImageView;
    @NonNull
    public final TextView titleTextView;

    public CellHistoryCardBinding(@NonNull LinearLayout root,
            @NonNull ConstraintLayout dashboardHeaderLayout,
            @NonNull TextView dashboardMoreTextView,
            @NonNull ImageView historyImageView,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView smallImageView,
            @NonNull TextView titleTextView) {
        this.root = root;
        this.dashboardHeaderLayout = dashboardHeaderLayout;
        this.dashboardMoreTextView = dashboardMoreTextView;
        this.historyImageView = historyImageView;
        this.recyclerView = recyclerView;
        this.smallImageView = smallImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
