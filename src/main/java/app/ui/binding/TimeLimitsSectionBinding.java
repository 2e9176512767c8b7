/*
 * Binds an existing section header view by finding its single title text view, keeping typed
 * references to the root and that text view. bind throws NullPointerException naming the ID when
 * the title is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ViewIds;

public final class TimeLimitsSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomSpaceView;

  /**
   * The title text view is stored under the name bottomSpaceView.
   */
  public TimeLimitsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomSpaceView) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike inflate, this works on a view the caller already has, so nothing new is inflated.
   */
  @NonNull
  public static TimeLimitsSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.cell_time_limits_section_title;
      TextView cellTimeLimitsSectionTitleTextView = rootView.findViewById(id);
      if (cellTimeLimitsSectionTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new TimeLimitsSectionBinding((ConstraintLayout) rootView,
          cellTimeLimitsSectionTitleTextView);
    }
    // Only one lookup happens, so on this path id always holds cell_time_limits_section_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
