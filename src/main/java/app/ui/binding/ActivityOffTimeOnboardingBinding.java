package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the root and setNowButton. The toolbar argument is a nested ToolbarBinding, not a view,
 * and is not stored.
 */
public final class ActivityOffTimeOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button setNowButton;

  public ActivityOffTimeOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button setNowButton,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.setNowButton = setNowButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
