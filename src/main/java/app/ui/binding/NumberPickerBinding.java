/*
 * Holds a ConstraintLayout root with an image, a LinearLayout, two text views, a circular image
 * view and a NumberPicker. Instances come only from the constructor, which maps arguments to
 * fields by position rather than by name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class NumberPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final LinearLayout modifiedMessage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final CircularImageView title3;

  @NonNull
  public final NumberPicker title4;

  /**
   * For example, nameTextView becomes photoImageView, backButton becomes modifiedMessage, button
   * becomes title, backdropDetected becomes title2, clearButton becomes title3 and userImage
   * becomes title4.
   */
  public NumberPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nameTextView, @NonNull LinearLayout backButton,
      @NonNull TextView button, @NonNull TextView backdropDetected,
      @NonNull CircularImageView clearButton, @NonNull NumberPicker userImage) {
    this.rootView = rootView;
    this.photoImageView = nameTextView;
    this.modifiedMessage = backButton;
    this.title = button;
    this.title2 = backdropDetected;
    this.title3 = clearButton;
    this.title4 = userImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
