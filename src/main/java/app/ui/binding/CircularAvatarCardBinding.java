/*
 * Collects the views of an avatar card: a round avatar inside its own layout with a border, two
 * warning icons, name and status text, and a nested profile layout. The constructor stores every
 * argument in the field of the same name, and getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class CircularAvatarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView avatarImageView;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ImageView borderImageView;

  @NonNull
  public final ImageView imageViewWarning;

  @NonNull
  public final ImageView internetWarning;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ConstraintLayout profile;

  @NonNull
  public final TextView statusTextView;

  /**
   * Arguments follow the alphabetical field order. The three ImageViews, the two TextViews and the
   * three ConstraintLayouts are each interchangeable to the compiler, so a misordered call
   * compiles and binds the wrong view.
   */
  public CircularAvatarCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView avatarImageView, @NonNull ConstraintLayout
      avatarLayout, @NonNull ImageView borderImageView, @NonNull ImageView
      imageViewWarning, @NonNull ImageView internetWarning, @NonNull TextView nameTextView,
      @NonNull ConstraintLayout profile, @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.avatarLayout = avatarLayout;
    this.borderImageView = borderImageView;
    this.imageViewWarning = imageViewWarning;
    this.internetWarning = internetWarning;
    this.nameTextView = nameTextView;
    this.profile = profile;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
