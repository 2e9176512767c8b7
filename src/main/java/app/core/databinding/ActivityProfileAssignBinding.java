package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_profile_assign.xml. */
public final class ActivityProfileAssignBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView profileAssignRecyclerView;

  private ActivityProfileAssignBinding(@NonNull android.view.View rootView, @NonNull androidx.recyclerview.widget.RecyclerView profileAssignRecyclerView) {
    this.rootView = rootView;
    this.profileAssignRecyclerView = profileAssignRecyclerView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileAssignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileAssignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_assign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityProfileAssignBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.profile_assign_recycler_view;
      androidx.recyclerview.widget.RecyclerView profileAssignRecyclerView = rootView.findViewById(id);
      if (profileAssignRecyclerView == null) {
        break missingId;
      }
      return new ActivityProfileAssignBinding((android.view.View) rootView, profileAssignRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
