/*
 * Holds a ConstraintLayout root with a name text view, an avatar image view and a photo text view
 * for one row; all four are stored exactly as passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView photoTextView;

  /**
   * Each argument is stored unchanged in the field of the same name.
   */
  public InfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTextView,
      @NonNull ImageView avatarImageView, @NonNull TextView photoTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.avatarImageView = avatarImageView;
    this.photoTextView = photoTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
