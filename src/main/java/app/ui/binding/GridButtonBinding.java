/*
 * Pairs a GridLayout root with a single Button so callers get both typed; getRoot returns the grid
 * to attach where a ViewBinding root is needed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridButtonBinding implements ViewBinding {
  @NonNull
  public final GridLayout rootView;

  @NonNull
  public final Button button;

  public GridButtonBinding(@NonNull GridLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
