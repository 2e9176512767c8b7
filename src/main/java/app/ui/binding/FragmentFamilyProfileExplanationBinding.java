package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.ExplanationView;

public final class FragmentFamilyProfileExplanationBinding implements ViewBinding, s2.f0.a {
    public final ConstraintLayout root;

    public final Button continueButton;

    /**
     * Only the root and continueButton are kept. The guideline and the ExplanationView passed in
     * cannot be reached through this binding.
     */
    public FragmentFamilyProfileExplanationBinding(ConstraintLayout rootView, Guideline buttonGuideline,
            Button continueButton, ExplanationView explanationView) {
        this.root = rootView;
        this.continueButton = continueButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

  @Override
  public View a() {
    return root;
  }
}
