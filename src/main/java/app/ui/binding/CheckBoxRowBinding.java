/*
 * Gives typed access to a check-box row inflated from cell_check_box_row. inflate builds the view
 * tree, adds it to a parent if asked, looks up five views by ID and hands them to the constructor.
 * The constructor keeps the check box and the title and subtitle text views as fields. getRoot
 * returns the row's ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

public final class CheckBoxRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Subtitle comes before title here, and both are TextViews, so a swapped call still compiles;
   * the two ImageViews (icon first, locked icon last) have the same hazard.
   */
  public CheckBoxRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImageView,
      @NonNull CheckBox checkBox, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView, @NonNull ImageView lockedIconImageView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the row layout and binds its views; a missing view throws NullPointerException. */
  @NonNull
  public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout parameters while the explicit
    // addView below decides attachment; a null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.cell_check_box_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ImageView icon = root.findViewById(R.id.icon_image_view);
    CheckBox checkBox = root.findViewById(R.id.check_box);
    TextView subtitle = root.findViewById(R.id.subtitle_text_view);
    TextView title = root.findViewById(R.id.title_text_view);
    ImageView locked = root.findViewById(R.id.locked_icon_image_view);
    // All five lookups are checked together, so the message cannot say which view is absent.
    if (icon == null || checkBox == null || subtitle == null || title == null || locked == null) {
      throw new NullPointerException("Missing required view in cell_check_box_row");
    }
    // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new CheckBoxRowBinding((ConstraintLayout) root, icon, checkBox, subtitle, title, locked);
  }
}
