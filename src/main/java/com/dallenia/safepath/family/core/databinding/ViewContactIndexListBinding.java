package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout view_contact_index_list.xml. */
public final class ViewContactIndexListBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView indexList;

  /** The pinned letter shown over the list. */
  @NonNull
  public final app.ui.binding.IndexTextBinding panel;

  private ViewContactIndexListBinding(@NonNull android.view.View rootView, @NonNull androidx.recyclerview.widget.RecyclerView indexList,
      @NonNull app.ui.binding.IndexTextBinding panel) {
    this.rootView = rootView;
    this.indexList = indexList;
    this.panel = panel;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactIndexListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactIndexListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_contact_index_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ViewContactIndexListBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.index_list;
      androidx.recyclerview.widget.RecyclerView indexList = rootView.findViewById(id);
      if (indexList == null) {
        break missingId;
      }
      id = R.id.index_panel;
      View panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }
      return new ViewContactIndexListBinding((android.view.View) rootView, indexList, app.ui.binding.IndexTextBinding.bind(panel));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
