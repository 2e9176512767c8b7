package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Two plain images and a round avatar image on a constraint layout root.
 */
public final class AvatarImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView avatarCircularImageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * The avatar sits between imageView1 and imageView2 in parameter order, unlike the field order.
   */
  public AvatarImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull CircularImageView avatarCircularImageView, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.avatarCircularImageView = avatarCircularImageView;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
