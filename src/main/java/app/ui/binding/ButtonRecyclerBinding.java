/*
 * Holds a ConstraintLayout root with an action button, an icon, a title and a RecyclerView, so one
 * object gives access to a header-and-list screen. All five references are supplied already
 * resolved and are stored unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * There is no lookup here, so a missing view must be caught by whoever finds these views before
   * calling.
   */
  public ButtonRecyclerBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
