package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with a title, an icon and a subtitle. Guideline positions in that
 * layout fix where these views sit. Callers set text and image through the three exposed child
 * fields.
 */
public final class ImageTextGuidelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * The guidelines and the inner ConstraintLayout are taken in the order the layout lists them.
   * Callers must match that order when calling.
   */
  public ImageTextGuidelineBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull Guideline guideline1, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull TextView subtitleText,
      @NonNull Guideline guideline2, @NonNull ConstraintLayout ready) {
    this.root = root;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
