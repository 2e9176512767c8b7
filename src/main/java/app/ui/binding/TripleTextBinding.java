package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout row with a divider and three TextViews. The layout also has an arrow
 * image and a fourth text.
 */
public final class TripleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The text arguments go to firstText, secondText and thirdText in order, with the arrow image
   * sitting between the second and third texts. All share TextView apart from the arrow, so
   * misordering compiles silently.
   */
  public TripleTextBinding(@NonNull ConstraintLayout root, @NonNull View dividerView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView arrowImage,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.root = root;
    this.dividerView = dividerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the row root given to the constructor.
    return root;
  }

}
