/*
 * Holds a ConstraintLayout root with three inner ConstraintLayout sections and a title. Callers
 * style or fill each section through its own field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuadLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final TextView titleText;

  /**
   * layout1, layout2 and layout3 map in that order to firstLayout, secondLayout and thirdLayout.
   * Swapping arguments of this shared type compiles but binds the wrong sections.
   */
  public QuadLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout3,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ToolbarBinding contentBinding) {
    this.root = root;
    this.firstLayout = layout1;
    this.secondLayout = layout2;
    this.thirdLayout = layout3;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
