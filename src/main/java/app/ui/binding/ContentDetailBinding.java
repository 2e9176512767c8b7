/*
 * Wraps a constraint layout root, an inner constraint layout and two text views in final fields
 * assigned once by the constructor, with getRoot returning the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout kept apart from rootView, so the nested container can be reached and
   * changed without going through the root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView drawerCaption;

  @NonNull
  public final TextView drawerSubtitle;

  public ContentDetailBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout drawerSecondary,
                              @NonNull TextView drawerCaption,
                              @NonNull TextView drawerSubtitle) {
    this.rootView = rootView;
    this.content = drawerSecondary;
    this.drawerCaption = drawerCaption;
    this.drawerSubtitle = drawerSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
