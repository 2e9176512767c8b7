package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binding for an avatar row with a title, a subtitle, an icon and a divider.
 */
public final class AvatarSubtitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * The info container comes between avatar and iconImage in the argument list. Keep that position
   * when calling.
   */
  public AvatarSubtitleBinding(@NonNull ConstraintLayout root, @NonNull View dividerView,
      @NonNull TextView titleText, @NonNull CircularImageView avatar,
      @NonNull ConstraintLayout info, @NonNull ImageView iconImage,
      @NonNull TextView subtitleText) {
    this.root = root;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.avatar = avatar;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
