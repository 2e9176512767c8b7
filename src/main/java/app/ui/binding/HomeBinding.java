/*
 * Holds a RelativeLayout root and fifteen child views of a home screen, such as navigation image
 * buttons, several RelativeLayout sections and a title. Instances come only from the constructor,
 * which keeps fifteen of its nineteen arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeLayout;

  /**
   * homeInfo and the four btn image views are all ImageViews, so the compiler will not catch them
   * being passed in the wrong order.
   */
  @NonNull
  public final ImageView homeInfo;

  @NonNull
  public final RelativeLayout homeNow;

  @NonNull
  public final RelativeLayout homeNewman;

  @NonNull
  public final ImageView btnDashboard;

  @NonNull
  public final ImageView btnMap;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final RelativeLayout homeMap;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView changeGroupHint;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as View, so callers cast before using any widget-specific methods.
   */
  @NonNull
  public final View inRadius;

  /**
   * filterButton, panel, headerClose and textLanguageTextView are required but not stored; every
   * kept argument goes into the field of the same name.
   */
  public HomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout homeLayout,
      @NonNull ImageView homeInfo, @NonNull RelativeLayout homeNow,
      @NonNull RelativeLayout homeNewman, @NonNull ImageView btnDashboard,
      @NonNull ImageView btnMap, @NonNull ImageView btnSettings,
      @NonNull ImageView btnPlus, @NonNull RelativeLayout homeMap,
      @NonNull ImageView image, @NonNull RelativeLayout filterButton,
      @NonNull LinearLayout panel, @NonNull TextView changeGroupHint,
      @NonNull Button btn, @NonNull RelativeLayout headerClose,
      @NonNull TextView textLanguageTextView, @NonNull TextView textTitle,
      @NonNull View inRadius) {
    this.rootView = rootView;
    this.homeLayout = homeLayout;
    this.homeInfo = homeInfo;
    this.homeNow = homeNow;
    this.homeNewman = homeNewman;
    this.btnDashboard = btnDashboard;
    this.btnMap = btnMap;
    this.btnSettings = btnSettings;
    this.btnPlus = btnPlus;
    this.homeMap = homeMap;
    this.image = image;
    this.changeGroupHint = changeGroupHint;
    this.btn = btn;
    this.textTitle = textTitle;
    this.inRadius = inRadius;
  }

  /**
   * Returns the RelativeLayout root, which is what a caller hands to setContentView or returns
   * from onCreateView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
