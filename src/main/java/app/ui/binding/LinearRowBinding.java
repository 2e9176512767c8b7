package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row with a LinearLayout root and two TextViews named button and button2, stored as passed.
 */
public final class LinearRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView button2;

  public LinearRowBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull TextView button2) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
