package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * One device row of a profile's device list (cell_profile_device).
 */
public final class CellProfileDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView borderImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewWarning;

  @NonNull
  public final Guideline internetPausedGuideline;

  @NonNull
  public final ImageView internetPausedImage;

  @NonNull
  public final TextView textViewDeviceDescription;

  @NonNull
  public final TextView textViewDeviceName;

  @NonNull
  public final TextView textViewVpn;

  @NonNull
  public final View topLine;

  public CellProfileDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView borderImageView, @NonNull ImageView iconImageView, @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewWarning, @NonNull Guideline internetPausedGuideline, @NonNull ImageView internetPausedImage, @NonNull TextView textViewDeviceDescription, @NonNull TextView textViewDeviceName, @NonNull TextView textViewVpn, @NonNull View topLine) {
    this.rootView = rootView;
    this.borderImageView = borderImageView;
    this.iconImageView = iconImageView;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewWarning = imageViewWarning;
    this.internetPausedGuideline = internetPausedGuideline;
    this.internetPausedImage = internetPausedImage;
    this.textViewDeviceDescription = textViewDeviceDescription;
    this.textViewDeviceName = textViewDeviceName;
    this.textViewVpn = textViewVpn;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
