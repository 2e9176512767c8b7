package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Holds an avatar card's views: a round avatar image, three icons, an initials text, a text view
 * and a nested constraint layout.
 */
public final class CircularAvatarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView avatarCircularImageView;

  @NonNull
  public final ImageView icon1ImageView;

  @NonNull
  public final ImageView icon2ImageView;

  @NonNull
  public final ImageView icon3ImageView;

  @NonNull
  public final TextView initialsTextView;

  @NonNull
  public final ConstraintLayout linearConstraintLayout2;

  @NonNull
  public final TextView textView;

  /**
   * Three ImageView and three ConstraintLayout parameters share types. Passing them out of order
   * still compiles but binds the wrong views. rootView must be the card's top view, since getRoot
   * returns it.
   */
  public CircularAvatarCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView avatarCircularImageView, @NonNull ConstraintLayout
      detailsLinearLayout, @NonNull ImageView icon1ImageView, @NonNull ImageView
      icon2ImageView, @NonNull ImageView icon3ImageView, @NonNull TextView initialsTextView,
      @NonNull ConstraintLayout linearConstraintLayout2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.avatarCircularImageView = avatarCircularImageView;
    this.icon1ImageView = icon1ImageView;
    this.icon2ImageView = icon2ImageView;
    this.icon3ImageView = icon3ImageView;
    this.initialsTextView = initialsTextView;
    this.linearConstraintLayout2 = linearConstraintLayout2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
