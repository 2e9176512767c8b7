/*
 * Holds a dashboard item's two images and two text views. bind looks them up under a root view in
 * a fixed order (large image, more text, small image, title) and builds the binding. The first
 * lookup that returns null stops the sequence and throws a NullPointerException carrying that
 * view's resource name, so callers get either a complete binding or an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.ViewIds;

public final class DashboardItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView dashboardImageView;

  @NonNull
  public final TextView dashboardMoreTextView;

  @NonNull
  public final ImageView dashboardSmallImageView;

  @NonNull
  public final TextView dashboardTitleTextView;

  /**
   * Both ImageViews and both TextViews are interchangeable to the compiler, so arguments must
   * follow this exact order.
   */
  public DashboardItemBinding(@NonNull View rootView, @NonNull ImageView dashboardImageView,
      @NonNull TextView dashboardMoreTextView, @NonNull ImageView dashboardSmallImageView,
      @NonNull TextView dashboardTitleTextView) {
    this.rootView = rootView;
    this.dashboardImageView = dashboardImageView;
    this.dashboardMoreTextView = dashboardMoreTextView;
    this.dashboardSmallImageView = dashboardSmallImageView;
    this.dashboardTitleTextView = dashboardTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this block past the return and lands on the error path; the
    // block otherwise always ends in the return.
    missingId: {
      id = ViewIds.dashboard_image_view;
      ImageView dashboardImageView = rootView.findViewById(id);
      if (dashboardImageView == null) {
        break missingId;
      }
      id = ViewIds.dashboard_more_text_view;
      TextView dashboardMoreTextView = rootView.findViewById(id);
      if (dashboardMoreTextView == null) {
        break missingId;
      }
      id = ViewIds.dashboard_small_image_view;
      ImageView dashboardSmallImageView = rootView.findViewById(id);
      if (dashboardSmallImageView == null) {
        break missingId;
      }
      id = ViewIds.dashboard_title_text_view;
      TextView dashboardTitleTextView = rootView.findViewById(id);
      if (dashboardTitleTextView == null) {
        break missingId;
      }
      return new DashboardItemBinding(rootView, dashboardImageView,
          dashboardMoreTextView, dashboardSmallImageView, dashboardTitleTextView);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
