package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.ExplanationView;

public final class ExplanationButtonBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button dismissButton;

    /**
     * Only the root and dismissButton are kept. The guideline and the ExplanationView passed in
     * cannot be reached through this binding.
     */
    public ExplanationButtonBinding(ConstraintLayout rootView, Guideline bodyBeginGuideline,
            Button dismissButton, ExplanationView explanationContent) {
        this.root = rootView;
        this.dismissButton = dismissButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
