package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout cell_dashboard_rewards.xml: one reward on the dashboard card. */
public final class CellDashboardRewardsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView rewardsImageView;

  @NonNull
  public final TextView rewardsTitle;

  @NonNull
  public final TextView rewardsDescription;

  private CellDashboardRewardsBinding(@NonNull LinearLayout root, @NonNull ImageView rewardsImageView,
      @NonNull TextView rewardsTitle, @NonNull TextView rewardsDescription) {
    this.root = root;
    this.rewardsImageView = rewardsImageView;
    this.rewardsTitle = rewardsTitle;
    this.rewardsDescription = rewardsDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellDashboardRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.cell_dashboard_rewards, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static CellDashboardRewardsBinding bind(@NonNull View rootView) {
    int id = R.id.rewards_image_view;
    ImageView rewardsImageView = rootView.findViewById(id);
    if (rewardsImageView != null) {
      id = R.id.rewards_title;
      TextView rewardsTitle = rootView.findViewById(id);
      if (rewardsTitle != null) {
        id = R.id.rewards_description;
        TextView rewardsDescription = rootView.findViewById(id);
        if (rewardsDescription != null) {
          return new CellDashboardRewardsBinding((LinearLayout) rootView, rewardsImageView, rewardsTitle,
              rewardsDescription);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
