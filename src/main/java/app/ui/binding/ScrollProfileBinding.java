/*
 * Wraps a layout whose root is a ScrollView, exposing an inner constraint layout, a button, a
 * profile image view and a title text view as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollProfileBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final TextView title;

  /**
   * title is set from the argument named title; the other text arguments are not held in fields.
   */
  public ScrollProfileBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout content,
                              @NonNull Button button, @NonNull TextView description,
                              @NonNull ImageView imgProfilePicture, @NonNull TextView subtitle,
                              @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.button = button;
    this.imgProfilePicture = imgProfilePicture;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
