/*
 * Holds a layout's root, an inner container, an icon and two text views as final fields for direct
 * access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subTitle;

  /**
   * Each drawer-prefixed argument is stored under a shorter field name: drawerContent as content,
   * drawerCaption as caption, drawerIcon as icon and drawerSubtitle as subTitle.
   */
  public ItemCardBinding(@NonNull ConstraintLayout rootView,
                         @NonNull ConstraintLayout drawerContent, @NonNull TextView drawerCaption,
                         @NonNull ImageView drawerIcon, @NonNull TextView drawerSubtitle) {
    this.rootView = rootView;
    this.content = drawerContent;
    this.caption = drawerCaption;
    this.icon = drawerIcon;
    this.subTitle = drawerSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
