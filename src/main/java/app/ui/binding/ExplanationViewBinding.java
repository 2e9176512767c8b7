/*
 * Pairs an ExplanationView with a button under one constraint layout so a screen can configure the
 * explanation and respond to the button. All references come straight from the constructor, and
 * getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.ExplanationView;

public final class ExplanationViewBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button retryButton;

    public final ExplanationView explanationView;

    /**
     * retryButton is taken from the third argument and explanationView from the fourth.
     */
    public ExplanationViewBinding(ConstraintLayout rootView, Guideline topGuideline,
            Button button, ExplanationView explanationServerErrorView,
            ToolbarBinding toolbarUsage) {
        this.root = rootView;
        this.retryButton = button;
        this.explanationView = explanationServerErrorView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
