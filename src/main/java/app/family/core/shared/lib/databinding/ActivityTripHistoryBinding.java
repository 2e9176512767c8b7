package app.family.core.shared.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_trip_history.xml. */
public final class ActivityTripHistoryBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tripsRecyclerView;

  private ActivityTripHistoryBinding(@NonNull android.view.View rootView, @NonNull androidx.recyclerview.widget.RecyclerView tripsRecyclerView) {
    this.rootView = rootView;
    this.tripsRecyclerView = tripsRecyclerView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trip_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityTripHistoryBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.trips_recycler_view;
      androidx.recyclerview.widget.RecyclerView tripsRecyclerView = rootView.findViewById(id);
      if (tripsRecyclerView == null) {
        break missingId;
      }
      return new ActivityTripHistoryBinding((android.view.View) rootView, tripsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
