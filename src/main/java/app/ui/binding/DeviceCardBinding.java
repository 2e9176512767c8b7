/*
 * Holds a ConstraintLayout root with a button, a nested container, text views, images and a
 * circular image view for one card. Instances come only from the constructor, which keeps ten of
 * its twelve arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class DeviceCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  /**
   * Typed as View, so only generic View methods apply without a cast.
   */
  @NonNull
  public final View spaceTop;

  @NonNull
  public final TextView input;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  /**
   * CircularImageView comes from the circularimageview library rather than the platform widget
   * set.
   */
  @NonNull
  public final CircularImageView inputImage;

  @NonNull
  public final TextView label;

  /**
   * frameLayout and toolbar are required here but not stored; every other argument goes into the
   * field of the same name.
   */
  public DeviceCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton,
      @NonNull ConstraintLayout container, @NonNull TextView title, @NonNull View spaceTop,
      @NonNull TextView input, @NonNull FrameLayout frameLayout, @NonNull ImageView image,
      @NonNull ImageView icon, @NonNull CircularImageView inputImage, @NonNull TextView label,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.container = container;
    this.title = title;
    this.spaceTop = spaceTop;
    this.input = input;
    this.image = image;
    this.icon = icon;
    this.inputImage = inputImage;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
