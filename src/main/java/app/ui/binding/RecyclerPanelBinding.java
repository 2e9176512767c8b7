/*
 * Holds a RecyclerView and a nested IndexTextBinding panel under a root typed as a plain View,
 * which getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView imageAndLabelDisplayRecyclerView;

  /**
   * A nested binding, so the panel's views are reached through its own fields.
   */
  @NonNull
  public final IndexTextBinding panel;

  public RecyclerPanelBinding(@NonNull View rootView, @NonNull IndexTextBinding panel,
      @NonNull RecyclerView imageAndLabelDisplayRecyclerView) {
    this.rootView = rootView;
    this.panel = panel;
    this.imageAndLabelDisplayRecyclerView = imageAndLabelDisplayRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
