/*
 * Keeps typed references to a ConstraintLayout holding a button, an image, a text view and a
 * RecyclerView, with getRoot returning that layout so the holder fits wherever a ViewBinding is
 * expected.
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

public final class ButtonRecyclerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text;

  /**
   * The arguments run button, image, text, recyclerView, which differs from the field order, so
   * match them by type when calling.
   */
  public ButtonRecyclerBinding2(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView image, @NonNull TextView text, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.text = text;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
