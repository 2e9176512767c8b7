package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout app_bar_tabs.xml. */
public final class AppBarTabsBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;

  private AppBarTabsBinding(@NonNull android.view.View rootView, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull com.google.android.material.tabs.TabLayout tabs) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static AppBarTabsBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tabs;
      com.google.android.material.tabs.TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }
      return new AppBarTabsBinding((android.view.View) rootView, toolbar, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
