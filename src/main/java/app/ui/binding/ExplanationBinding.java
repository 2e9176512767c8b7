package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.ExplanationView;

/**
 * Exposes the root and settingsActionButton. The ExplanationView and the Guideline are passed in
 * but are reachable only through rootView.
 */
public final class ExplanationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button settingsActionButton;

  public ExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline actionButtonLayout, @NonNull Button settingsActionButton,
      @NonNull ExplanationView explanationContainer) {
    this.rootView = rootView;
    this.settingsActionButton = settingsActionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
