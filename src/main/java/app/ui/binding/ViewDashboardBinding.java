package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * The header shared by the dashboard cards (title, icons and the "more" link), bound on a card's root.
 */
public final class ViewDashboardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView dashboardMoreTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final TextView titleText;

  public ViewDashboardBinding(@NonNull View rootView, @NonNull TextView dashboardMoreTextView, @NonNull ImageView imageView, @NonNull ImageView smallImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dashboardMoreTextView = dashboardMoreTextView;
    this.imageView = imageView;
    this.smallImage = smallImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Finds each view by its id; the first one missing throws, naming its id. */
  @NonNull
  public static ViewDashboardBinding bind(@NonNull View rootView) {
    TextView dashboardMoreTextView = find(rootView, R.id.dashboard_more_text_view);
    ImageView imageView = find(rootView, R.id.image_view);
    ImageView smallImage = find(rootView, R.id.small_image);
    TextView titleText = find(rootView, R.id.title_text);
    return new ViewDashboardBinding((View) rootView, dashboardMoreTextView, imageView, smallImage, titleText);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
