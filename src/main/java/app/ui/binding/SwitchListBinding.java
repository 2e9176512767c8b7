/*
 * Exposes six SwitchCompat toggles and five plain-View dividers or spacers under a constraint
 * layout root. Every field is final and copied from the constructor argument of the same name.
 * Nothing is looked up here, so the views must be found before construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SwitchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View closedSwitchDivider;

  /**
   * Each SwitchCompat fires its change listener on setChecked as well as on user taps, so
   * restoring state in code also reaches listeners.
   */
  @NonNull
  public final SwitchCompat closedSwitchPackage;

  @NonNull
  public final View closedTabDivider;

  @NonNull
  public final SwitchCompat closedSwitchUriTab;

  @NonNull
  public final View endIconMode1;

  @NonNull
  public final SwitchCompat closedSwitchKeywords;

  @NonNull
  public final SwitchCompat closedSwitchIncognito;

  @NonNull
  public final View endPadding;

  @NonNull
  public final SwitchCompat closedSwitchUriHttps;

  @NonNull
  public final View endPaddingMedium;

  @NonNull
  public final SwitchCompat closedSwitchUriDevice;

  /**
   * Arguments alternate between View separators and switches in the same order as the fields; the
   * compiler rejects a plain View in a SwitchCompat slot but accepts a SwitchCompat in a View
   * slot, so that kind of swap compiles.
   */
  public SwitchListBinding(@NonNull ConstraintLayout rootView,
                           @NonNull View closedSwitchDivider,
                           @NonNull SwitchCompat closedSwitchPackage, @NonNull View closedTabDivider,
                           @NonNull SwitchCompat closedSwitchUriTab, @NonNull View endIconMode1,
                           @NonNull SwitchCompat closedSwitchKeywords,
                           @NonNull SwitchCompat closedSwitchIncognito, @NonNull View endPadding,
                           @NonNull SwitchCompat closedSwitchUriHttps,
                           @NonNull View endPaddingMedium,
                           @NonNull SwitchCompat closedSwitchUriDevice,
                           @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.closedSwitchDivider = closedSwitchDivider;
    this.closedSwitchPackage = closedSwitchPackage;
    this.closedTabDivider = closedTabDivider;
    this.closedSwitchUriTab = closedSwitchUriTab;
    this.endIconMode1 = endIconMode1;
    this.closedSwitchKeywords = closedSwitchKeywords;
    this.closedSwitchIncognito = closedSwitchIncognito;
    this.endPadding = endPadding;
    this.closedSwitchUriHttps = closedSwitchUriHttps;
    this.endPaddingMedium = endPaddingMedium;
    this.closedSwitchUriDevice = closedSwitchUriDevice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
