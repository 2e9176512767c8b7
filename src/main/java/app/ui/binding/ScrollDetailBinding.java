/*
 * Stores a single reference, the constraint layout root that getRoot returns; no other view is
 * kept in a field, so inner views must be found from the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ScrollDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView,
                             @NonNull TextView footerTop, @NonNull TextView footerBottom,
                             @NonNull TextView webUrl) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
