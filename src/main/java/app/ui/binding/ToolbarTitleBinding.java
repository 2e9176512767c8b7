/*
 * Binds an existing toolbar title view by confirming that three required children exist, then
 * keeps only a typed reference to the root. bind looks up each ID in order and throws
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.resources.ViewIds;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * nextButton, textTitleEndGuideline and textTextView are required but not stored, so the lookups
   * in bind serve only as a presence check.
   */
  public ToolbarTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nextButton,
      @NonNull Guideline textTitleEndGuideline, @NonNull TextView textTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The checks run in a fixed order: create_now_text_view, then navigation_header_guideline, then
   * title_text_view.
   */
  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.create_now_text_view;
      TextView createNowTextView = rootView.findViewById(id);
      if (createNowTextView == null) {
        break missingId;
      }

      id = ViewIds.navigation_header_guideline;
      // The view under this ID must be a Guideline; a different type would fail when assigned.
      Guideline navigationHeaderGuideline = rootView.findViewById(id);
      if (navigationHeaderGuideline == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The found views are passed in the constructor's order: create-now text as nextButton,
      // guideline as textTitleEndGuideline, and title as textTextView.
      return new ToolbarTitleBinding((ConstraintLayout) rootView, createNowTextView,
          navigationHeaderGuideline, titleTextView);
    }
    // For example, if the first two views exist but title_text_view does not, id holds
    // title_text_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
