/*
 * Holds the root of a dashboard layout and eleven of its child views for callers to read. The
 * constructor is the only way to build it, and it keeps twelve of its twenty-five arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Several children, including this one, are typed only as View, so callers must cast before
   * using methods of a specific widget.
   */
  @NonNull
  public final View space2;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final View nextButton;

  @NonNull
  public final View leftSeparator;

  @NonNull
  public final View rightSeparator;

  @NonNull
  public final View toolbarLayout;

  @NonNull
  public final ConstraintLayout verifyDeviceContainer;

  @NonNull
  public final ConstraintLayout passwordContainer;

  @NonNull
  public final View card;

  /**
   * item and item2 are both ConstraintLayouts, so they can be told apart only by the order in
   * which the caller passes them.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ConstraintLayout item2;

  /**
   * Each stored field keeps the argument of its own name. The first to fourth icons and labels,
   * fourthDescription, titleTextView, contentLayout, scrollView and the nested toolbar get no
   * field. toolbarLayout is the toolbar's container view.
   */
  public DashboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstIcon,
      @NonNull TextView firstLabel, @NonNull View space2, @NonNull TextView nameTextView,
      @NonNull ImageView secondIcon, @NonNull TextView secondLabel, @NonNull View nextButton,
      @NonNull ImageView thirdIcon, @NonNull TextView thirdLabel, @NonNull View leftSeparator,
      @NonNull ImageView fourthIcon, @NonNull TextView fourthLabel,
      @NonNull TextView fourthDescription, @NonNull View rightSeparator,
      @NonNull TextView titleTextView, @NonNull View toolbarLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout verifyDeviceContainer,
      @NonNull ConstraintLayout passwordContainer, @NonNull View card,
      @NonNull ConstraintLayout item, @NonNull ConstraintLayout item2,
      @NonNull ScrollView scrollView, @NonNull ToolbarBinding toolbar) {
    // androidx @NonNull is only an annotation, so nothing here checks for null and a null argument
    // would be stored as is.
    this.rootView = rootView;
    this.space2 = space2;
    this.nameTextView = nameTextView;
    this.nextButton = nextButton;
    this.leftSeparator = leftSeparator;
    this.rightSeparator = rightSeparator;
    this.toolbarLayout = toolbarLayout;
    this.verifyDeviceContainer = verifyDeviceContainer;
    this.passwordContainer = passwordContainer;
    this.card = card;
    this.item = item;
    this.item2 = item2;
  }

  /**
   * Returns the ConstraintLayout passed as the first constructor argument, seen through the
   * ViewBinding interface as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
