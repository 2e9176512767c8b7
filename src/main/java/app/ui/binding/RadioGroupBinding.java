package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Holds a selectable row in a ConstraintLayout with a radio button, an avatar, an icon, a title, a
 * badge image and a divider.
 */
public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting it
   * shows or hides several of the row's views at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Every argument is stored unchanged in its same-named field. iconImage and badgeImage are both
   * ImageView, so their order must not be swapped.
   */
  public RadioGroupBinding(@NonNull ConstraintLayout root, @NonNull Group group,
      @NonNull CircularImageView avatar, @NonNull ImageView iconImage, @NonNull View divider,
      @NonNull RadioButton radioButton, @NonNull TextView titleText,
      @NonNull ImageView badgeImage) {
    this.root = root;
    this.group = group;
    this.avatar = avatar;
    this.iconImage = iconImage;
    this.divider = divider;
    this.radioButton = radioButton;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the row's ConstraintLayout for the caller to attach.
    return root;
  }

}
