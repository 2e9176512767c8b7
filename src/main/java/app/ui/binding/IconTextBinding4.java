/*
 * Exposes an image view and a text view from a layout, with the root constraint layout returned by
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconTextBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView descriptionImage;

  @NonNull
  public final TextView text;

  /**
   * Field names differ from argument names: descriptionImage takes imgResetPin and text takes
   * labelResetPinText, so searching by argument name will not find the field that holds the view.
   */
  public IconTextBinding4(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout drawerPrimary,
                          @NonNull ImageView imgResetPin, @NonNull Guideline resetPinNow,
                          @NonNull Guideline endCycleIndicator, @NonNull TextView labelResetPinText) {
    this.rootView = rootView;
    this.descriptionImage = imgResetPin;
    this.text = labelResetPinText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
