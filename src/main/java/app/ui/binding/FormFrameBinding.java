/*
 * Holds a form screen's views: an image, a button, two FrameLayouts, a password field, a text view
 * and a nested CountryCodePhoneBinding panel. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FormFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * A nested binding, so the panel's views are reached through its own fields.
   */
  @NonNull
  public final CountryCodePhoneBinding formPanel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText newPasswordField;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final FrameLayout topFrameLayout;

  @NonNull
  public final TextView tv;

  /**
   * tv and confirmField are both TextViews, and the two FrameLayouts share a type, so a swapped
   * argument still compiles; topFrameLayout comes before secondFrameLayout.
   */
  public FormFrameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull Button button, @NonNull FrameLayout topFrameLayout, @NonNull EditText
      newPasswordField, @NonNull FrameLayout secondFrameLayout, @NonNull TextView confirmField,
      @NonNull TextView tv, @NonNull ToolbarBinding toolbar, @NonNull CountryCodePhoneBinding formPanel) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
    this.topFrameLayout = topFrameLayout;
    this.newPasswordField = newPasswordField;
    this.secondFrameLayout = secondFrameLayout;
    this.tv = tv;
    this.formPanel = formPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
