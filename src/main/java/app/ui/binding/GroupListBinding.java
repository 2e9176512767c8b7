/*
 * Gives typed access to a list screen with a RecyclerView, a text view and two constraint Groups,
 * one for alert-state buttons and one for toolbar buttons. getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class GroupListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to all its member views, so one call shows or
   * hides every alert-state button together.
   */
  @NonNull
  public final Group alertStateButtonGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Group toolbarButtonGroup;

  /**
   * alertStateButtonGroup is fourth and toolbarButtonGroup last; both are Groups, so swapping them
   * compiles.
   */
  public GroupListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull Group alertStateButtonGroup, @NonNull ImageView
      alertImageView, @NonNull TextView spacerTextView, @NonNull Group toolbarButtonGroup) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.alertStateButtonGroup = alertStateButtonGroup;
    this.toolbarButtonGroup = toolbarButtonGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
