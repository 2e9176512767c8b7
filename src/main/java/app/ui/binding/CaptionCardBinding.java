/*
 * Holds references to a layout's root, a button and three text views so calling code can set text
 * and listeners directly. Every field is final and assigned in the constructor from its arguments.
 * No lookup or inflation happens here, so the caller must already have found each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CaptionCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button3;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView drawerCaption;

  public CaptionCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionDescription,
                            @NonNull TextView drawerCaption, @NonNull ImageView drawerIcon,
                            @NonNull TextView drawerTitle, @NonNull TextView pendingWrapper,
                            @NonNull Guideline removeCycleIndicator,
                            @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.button3 = actionDescription;
    this.caption = drawerCaption;
    this.description = drawerTitle;
    this.drawerCaption = pendingWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
