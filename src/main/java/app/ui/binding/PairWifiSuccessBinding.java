/*
 * Inflates the screen shown after pairing succeeds, checks that its six required children exist,
 * and keeps typed references to the root and the continue button. inflate finds each view by ID in
 * a fixed order, wraps the toolbar view in a ToolbarBinding, and passes everything to the
 * constructor. The first ID it cannot find is turned into a resource name and reported in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PairWifiSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  /**
   * Only rootView and nextButton are kept; disclaimer, text, image, textTitle and toolbar are
   * required but discarded once construction ends.
   */
  public PairWifiSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton,
      @NonNull TextView disclaimer, @NonNull TextView text, @NonNull ImageView image,
      @NonNull TextView textTitle, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PairWifiSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and not attached, so the caller must add it to a
    // window or container itself.
    View root = inflater.inflate(LayoutIds.activity_home_base_pair_wifi_success, null, false);
    int id;
    // id is assigned before each lookup, so after a break it holds the first ID that was not
    // found.
    missingId: {
      // The view found under continue_button is what the constructor stores as nextButton.
      id = ViewIds.continue_button;
      Button continueButton = root.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = ViewIds.delay_disclaimer_text_view;
      TextView delayDisclaimerTextView = root.findViewById(id);
      if (delayDisclaimerTextView == null) {
        break missingId;
      }

      id = ViewIds.description_text_view;
      TextView descriptionTextView = root.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.main_image;
      ImageView mainImage = root.findViewById(id);
      if (mainImage == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = root.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // The toolbar is looked up as a plain View; the cast below throws ClassCastException if the
      // view under this ID is not a Toolbar.
      View toolbar = root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The included toolbar layout is its own root, so it fills both slots.
      Toolbar toolbarView = (Toolbar) toolbar;
      ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarView, toolbarView);

      // Arguments follow the constructor's order: delay disclaimer to disclaimer, description to
      // text, main image to image, and title to textTitle.
      return new PairWifiSuccessBinding((ConstraintLayout) root, continueButton,
          delayDisclaimerTextView, descriptionTextView, mainImage, titleTextView, toolbarBinding);
    }
    // For example, if continue_button, delay_disclaimer_text_view and description_text_view are
    // found but main_image is not, id still holds main_image and its name appears in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
