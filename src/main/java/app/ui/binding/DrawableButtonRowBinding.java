/*
 * References the views of a menu row built on a ConstraintLayout: a DrawableAlignedButton, a
 * details text and a check box. getRoot returns the row layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.DrawableAlignedButton;

public final class DrawableButtonRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final DrawableAlignedButton drawableAlignedButton;

  @NonNull
  public final TextView menuItemDetailsTextView;

  /**
   * The argument order (guideline, item layout, button, details text, check box, toolbar) differs
   * from the field order, so callers must follow the signature rather than the fields.
   */
  public DrawableButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline
      guideline, @NonNull LinearLayout itemLinearLayout, @NonNull DrawableAlignedButton
      drawableAlignedButton, @NonNull TextView menuItemDetailsTextView, @NonNull CheckBox
      checkBox, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.drawableAlignedButton = drawableAlignedButton;
    this.menuItemDetailsTextView = menuItemDetailsTextView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
