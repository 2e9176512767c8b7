package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout view_day_selector.xml. */
public final class ViewDaySelectorBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final com.dallenia.safepath.family.core.component.dayselector.DaySelectorRecyclerView daySelectorRecyclerView;

  @NonNull
  public final android.widget.ProgressBar daySelectorLoading;

  @NonNull
  public final android.widget.LinearLayout titleLinearLayout;

  private ViewDaySelectorBinding(@NonNull android.view.View rootView, @NonNull com.dallenia.safepath.family.core.component.dayselector.DaySelectorRecyclerView daySelectorRecyclerView, @NonNull android.widget.ProgressBar daySelectorLoading, @NonNull android.widget.LinearLayout titleLinearLayout) {
    this.rootView = rootView;
    this.daySelectorRecyclerView = daySelectorRecyclerView;
    this.daySelectorLoading = daySelectorLoading;
    this.titleLinearLayout = titleLinearLayout;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDaySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDaySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_day_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ViewDaySelectorBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.day_selector_recycler_view;
      com.dallenia.safepath.family.core.component.dayselector.DaySelectorRecyclerView daySelectorRecyclerView = rootView.findViewById(id);
      if (daySelectorRecyclerView == null) {
        break missingId;
      }
      id = R.id.day_selector_loading;
      android.widget.ProgressBar daySelectorLoading = rootView.findViewById(id);
      if (daySelectorLoading == null) {
        break missingId;
      }
      id = R.id.title_linear_layout;
      android.widget.LinearLayout titleLinearLayout = rootView.findViewById(id);
      if (titleLinearLayout == null) {
        break missingId;
      }
      return new ViewDaySelectorBinding((android.view.View) rootView, daySelectorRecyclerView, daySelectorLoading, titleLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
