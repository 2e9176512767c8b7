package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * A map marker's avatar (cell_profile_map): the round avatar, its border and the alert badge at its top right.
 */
public final class AvatarImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView avatarImageView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView borderImageView;

  /**
   * The avatar sits between alertIcon and borderImageView in parameter order, unlike the field order.
   */
  public AvatarImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertIcon,
      @NonNull CircularImageView avatarImageView, @NonNull ImageView borderImageView) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.avatarImageView = avatarImageView;
    this.borderImageView = borderImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
