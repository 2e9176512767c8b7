/*
 * Keeps a constraint layout root and its RecyclerView in final fields set by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Shows nothing until an adapter and a layout manager are attached to it.
   */
  @NonNull
  public final RecyclerView list;

  public RecyclerLayoutBinding3(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
                                @NonNull Guideline toolbarBottom, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
