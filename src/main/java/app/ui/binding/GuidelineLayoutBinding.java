package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a ConstraintLayout root for a layout whose other views include a title, an icon and three
 * guidelines. Only the root is exposed, so callers work with the layout as a whole.
 */
public final class GuidelineLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public GuidelineLayoutBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull Guideline topGuideline, @NonNull Guideline middleGuideline,
      @NonNull Guideline bottomGuideline, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout contentView) {
    this.root = root;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
