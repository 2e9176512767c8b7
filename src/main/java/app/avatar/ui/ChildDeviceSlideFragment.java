/*
 * Displays one explanation slide with a scrolling description, an image and a title.
 * inflateContent inflates the layout, finds the four views and packs them into a binding, and the
 * three getters hand those views to the SlideFragment base. onAttach injects the analytics
 * tracker. onResume then uses the EXTRA_POSITION argument to choose which screen view to report.
 */
package app.avatar.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import javax.inject.Inject;

import activitybase.SlideFragment;
import app.analytics.userprops.AnalyticsTracker;
import app.ui.binding.ScrollTextCardBinding;

public class ChildDeviceSlideFragment extends SlideFragment {
  public static final int DEFAULT_POSITION = 0;
  @Inject public AnalyticsTracker analytics;
  /**
   * Null until inflateContent succeeds; the getters read it without a check, so they throw if
   * called before then.
   */
  public ScrollTextCardBinding binding;

  @Override public View inflateContent(LayoutInflater inflater, ViewGroup container) {
    View root = inflater.inflate(app.resources.LayoutIds.fragment_child_device_slide, container, false);
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the first view not
    // found; the code after the block turns that ID into a resource name for the exception
    // message.
    missingId: {
      id = app.resources.ViewIds.scroll_view;
      ScrollView scrollView = root.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = app.resources.ViewIds.slide_description;
      TextView text = root.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = app.resources.ViewIds.slide_image;
      ImageView image = root.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = app.resources.ViewIds.slide_title;
      TextView caption = root.findViewById(id);
      if (caption == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a ConstraintLayout.
      binding = new ScrollTextCardBinding((ConstraintLayout) root, scrollView, text, image, caption);
      return root;
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override public TextView getDescriptionView() {
    return binding.bodyTextView;
  }

  @Override public ImageView getImageView() {
    return binding.iconImageView;
  }

  @Override public TextView getTitleView() {
    return binding.headerTextView;
  }

  @Override public void onAttach(Context context) {
    // Injection runs before super.onAttach, so the injected fields are set before any attach logic
    // in the base class.
    getDaggerComponent().inject(this);
    super.onAttach(context);
  }

  @Override public void onResume() {
    super.onResume();
    Bundle args = getArguments();
    // Without containsKey, getInt would return 0 for a missing key and wrongly log the location
    // screen.
    if (args != null && args.containsKey("EXTRA_POSITION")) {
      int position = args.getInt("EXTRA_POSITION");
      // Positions 0 to 3 each map to one screen name, e.g. 2 logs RewardsExplanationPgView; any
      // other value logs nothing.
      switch (position) {
        case 0:
          analytics.trackScreen(getActivity(), "LocationExplanationPgView", null);
          break;
        case 1:
          analytics.trackScreen(getActivity(), "ScreenTimeExplanationPgView", null);
          break;
        case 2:
          analytics.trackScreen(getActivity(), "RewardsExplanationPgView", null);
          break;
        case 3:
          analytics.trackScreen(getActivity(), "BedtimeExplanationPgView", null);
          break;
      }
    }
  }
}
