package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A row with one title text and one icon.
 */
public final class TextImageRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The title comes before the icon here, the reverse of the field declaration order.
   */
  public TextImageRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView
      titleTextView, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
