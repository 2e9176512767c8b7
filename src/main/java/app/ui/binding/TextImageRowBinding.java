/*
 * Gives typed access to a row inflated from cell_text_image_row. inflate builds the row, adds it
 * to a parent if asked, looks up the title and icon, and passes them to the constructor. getRoot
 * returns the row's ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

public final class TextImageRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  public TextImageRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView
      titleTextView, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the row layout and binds its views; a missing view throws NullPointerException. */
  @NonNull
  public static TextImageRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters; addView
    // below attaches only when asked, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.cell_text_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TextView title = root.findViewById(R.id.title_text_view);
    ImageView icon = root.findViewById(R.id.icon_image_view);
    // Both views are checked together, so the message does not say which one is absent.
    if (title == null || icon == null) {
      throw new NullPointerException("Missing required view in cell_text_image_row");
    }
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new TextImageRowBinding((ConstraintLayout) root, title, icon);
  }
}
