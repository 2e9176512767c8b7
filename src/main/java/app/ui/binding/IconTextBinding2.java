package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with a title TextView and an icon ImageView. It is a plain holder
 * built from views the caller has already resolved.
 */
public final class IconTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * No checks run here; arguments are stored as given.
   */
  public IconTextBinding2(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull ImageView iconImage) {
    this.root = root;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
