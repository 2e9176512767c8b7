package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.TextRoundedProgressBar;

/**
 * Views of one child time-limit row (layout cell_child_time_limit).
 */
public final class CellChildTimeLimitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Barrier headerBarrier;
    @NonNull
    public final View line;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextRoundedProgressBar totalProgressBar;
    @NonNull
    public final TextView totalTextView;

    public CellChildTimeLimitBinding(@NonNull ConstraintLayout root, @NonNull Barrier headerBarrier,
            @NonNull View line, @NonNull TextView titleTextView,
            @NonNull TextRoundedProgressBar totalProgressBar, @NonNull TextView totalTextView) {
        this.root = root;
        this.headerBarrier = headerBarrier;
        this.line = line;
        this.titleTextView = titleTextView;
        this.totalProgressBar = totalProgressBar;
        this.totalTextView = totalTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
