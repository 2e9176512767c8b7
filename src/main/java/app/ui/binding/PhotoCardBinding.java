/*
 * Holds a content constraint layout, an icon and a label under a root typed as plain View, so the
 * root may be any view type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PhotoCardBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot returns it with no cast and callers
   * cannot assume a container type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView iconFrom;

  @NonNull
  public final TextView labelFrom;

  public PhotoCardBinding(@NonNull View rootView, @NonNull ConstraintLayout content,
                          @NonNull ImageView iconFrom, @NonNull TextView labelFrom) {
    this.rootView = rootView;
    this.content = content;
    this.iconFrom = iconFrom;
    this.labelFrom = labelFrom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
