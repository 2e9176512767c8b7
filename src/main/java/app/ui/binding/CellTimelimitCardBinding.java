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

/** Views of the dashboard's time limit card (layout cell_timelimit_card). */
public final class CellTimelimitCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final RecyclerView recyclerView;

    public CellTimelimitCardBinding(@NonNull ConstraintLayout root,
            @NonNull TextView descriptionTextView,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.descriptionTextView = descriptionTextView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
