package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_internet_history.xml. */
public final class ActivityInternetHistoryBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final AppBarTabsBinding appbar;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout listParent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final app.ui.binding.FrameHolderBinding degraded;

  private ActivityInternetHistoryBinding(@NonNull android.view.View rootView, @NonNull AppBarTabsBinding appbar, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout listParent, @NonNull androidx.recyclerview.widget.RecyclerView list, @NonNull app.ui.binding.FrameHolderBinding degraded) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.listParent = listParent;
    this.list = list;
    this.degraded = degraded;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternetHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_internet_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityInternetHistoryBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.appbar;
      View appbarView = rootView.findViewById(id);
      if (appbarView == null) {
        break missingId;
      }
      AppBarTabsBinding appbar = AppBarTabsBinding.bind(appbarView);
      id = R.id.swipe_refresh_layout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.list_parent;
      androidx.constraintlayout.widget.ConstraintLayout listParent = rootView.findViewById(id);
      if (listParent == null) {
        break missingId;
      }
      id = R.id.list;
      androidx.recyclerview.widget.RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }
      id = R.id.degraded;
      View degradedView = rootView.findViewById(id);
      if (degradedView == null) {
        break missingId;
      }
      app.ui.binding.FrameHolderBinding degraded = new app.ui.binding.FrameHolderBinding((android.widget.FrameLayout) degradedView);
      return new ActivityInternetHistoryBinding((android.view.View) rootView, appbar, swipeRefreshLayout, listParent, list, degraded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
