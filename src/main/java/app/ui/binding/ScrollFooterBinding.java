/*
 * Holds only a ConstraintLayout root; every child view passed in is reachable only by walking the
 * tree from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ScrollFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * All seven arguments after rootView, including the nested ToolbarBinding, are required but not
   * stored.
   */
  public ScrollFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView inputEmailSingleFooterContainer, @NonNull TextView description,
      @NonNull TextView createNewOrigin, @NonNull TextView input, @NonNull TextView title3,
      @NonNull TextView title2, @NonNull ToolbarBinding topToolbarLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
