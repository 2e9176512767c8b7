package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.ExplanationView;

/**
 * Exposes the root and continueButton. The ExplanationView and the Guideline are passed in
 * but are reachable only through rootView.
 */
public final class FragmentOwnProfileExplanationBinding implements ViewBinding, s2.f0.a {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  public FragmentOwnProfileExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline buttonGuideline, @NonNull Button continueButton,
      @NonNull ExplanationView explanationView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @Override
  public View a() {
    return rootView;
  }
}
