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

/** Views of the dashboard's internet usage card (layout cell_internet_usage_card). */
public final class CellInternetUsageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final RecyclerView internetUsageRecyclerView;
    @NonNull
    public final Group regualrViewGroup;
    @NonNull
    public final UsageItemBinding totalTime;

    public CellInternetUsageCardBinding(@NonNull ConstraintLayout root,
            @NonNull TextView descriptionTextView,
            @NonNull RecyclerView internetUsageRecyclerView,
            @NonNull Group regualrViewGroup,
            @NonNull UsageItemBinding totalTime) {
        this.root = root;
        this.descriptionTextView = descriptionTextView;
        this.internetUsageRecyclerView = internetUsageRecyclerView;
        this.regualrViewGroup = regualrViewGroup;
        this.totalTime = totalTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
