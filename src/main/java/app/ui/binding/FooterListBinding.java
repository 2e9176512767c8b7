/*
 * Pairs a layout's recycler view with a nested binding for an included section, both held in final
 * fields under a constraint layout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FooterListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView buttonBorder;

  /**
   * A whole nested binding rather than a single view; its views are reached through that binding's
   * own fields.
   */
  @NonNull
  public final ContactDetailBinding drawerCaption;

  public FooterListBinding(@NonNull ConstraintLayout rootView,
                           @NonNull RecyclerView recycler,
                           @NonNull ContactDetailBinding includeToolbar) {
    this.rootView = rootView;
    this.buttonBorder = recycler;
    this.drawerCaption = includeToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
