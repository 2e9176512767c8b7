/*
 * Displays one tutorial slide with a description, an image and a title. inflateContent collects
 * these into a binding, and the getters expose them to the SlideFragment base. onResume logs a
 * numbered screen view from EXTRA_POSITION, then moves focus to the slide's root and sends an
 * accessibility focus event for it.
 */
package app.avatar.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import javax.inject.Inject;

import activitybase.SlideFragment;
import app.analytics.userprops.AnalyticsTracker;
import app.ui.binding.ImageTextBinding;

public class PresentationSlideFragment extends SlideFragment {
  public static final int DEFAULT_POSITION = 0;
  @Inject public AnalyticsTracker analytics;
  public ImageTextBinding binding;

  @Override public View inflateContent(LayoutInflater inflater, ViewGroup container) {
    View root = inflater.inflate(app.resources.LayoutIds.fragment_presentation_slide, container, false);
    int id;
    // Same missing-view pattern: id is set before each lookup, so the thrown message names the
    // first view that is absent.
    missingId: {
      id = app.resources.ViewIds.slide_description;
      TextView description = root.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = app.resources.ViewIds.slide_image;
      ImageView image = root.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = app.resources.ViewIds.slide_title;
      TextView title = root.findViewById(id);
      if (title == null) {
        break missingId;
      }

      binding = new ImageTextBinding((ConstraintLayout) root, description, image, title);
      return root;
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override public TextView getDescriptionView() {
    return binding.titleText;
  }

  @Override public ImageView getImageView() {
    return binding.iconImage;
  }

  @Override public TextView getTitleView() {
    return binding.detailText;
  }

  @Override public void onAttach(Context context) {
    getDaggerComponent().inject(this);
    super.onAttach(context);
  }

  @Override public void onResume() {
    super.onResume();
    Bundle args = getArguments();
    if (args != null) {
      // Pages are logged one-based, e.g. EXTRA_POSITION 2 gives TutorialPage3PgView; with no such
      // key getInt yields 0, which gives TutorialPage1PgView.
      int slidePosition = args.getInt("EXTRA_POSITION") + 1;
      analytics.trackScreen(getActivity(), String.format("TutorialPage%sPgView", slidePosition), null);
    }
    // Reads binding, so inflateContent must have run first; the root takes focus before the event
    // reports that focus to accessibility services.
    binding.root.requestFocus();
    // 8 = AccessibilityEvent.TYPE_VIEW_FOCUSED
    binding.root.sendAccessibilityEvent(8);
  }
}
