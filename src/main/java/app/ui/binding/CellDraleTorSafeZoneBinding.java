package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One safe zone row of the pick-up screen: its name, its address and the box that picks it.
 * The adapter looks the views up itself and hands them in.
 */
public final class CellDraleTorSafeZoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerFooter;

  @NonNull
  public final TextView draleTorSafeZoneAddressTextView;

  @NonNull
  public final CheckBox draleTorSafeZoneCheckBox;

  @NonNull
  public final TextView draleTorSafeZoneNameTextView;

  public CellDraleTorSafeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerFooter, @NonNull TextView draleTorSafeZoneAddressTextView,
      @NonNull CheckBox draleTorSafeZoneCheckBox, @NonNull TextView draleTorSafeZoneNameTextView) {
    this.rootView = rootView;
    this.dividerFooter = dividerFooter;
    this.draleTorSafeZoneAddressTextView = draleTorSafeZoneAddressTextView;
    this.draleTorSafeZoneCheckBox = draleTorSafeZoneCheckBox;
    this.draleTorSafeZoneNameTextView = draleTorSafeZoneNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
