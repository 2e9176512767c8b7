/*
 * Binds a time-limit list screen made of a RecyclerView, a TabLayout and a text view inside a
 * ConstraintLayout. bind looks up the three ids in order inside a labeled block. A missing view
 * breaks out to one throw naming the id just tried, and the constructor runs only when all three
 * are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import app.resources.ViewIds;

public final class RecyclerTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  public RecyclerTabsBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * rootView must already be inflated from a layout that has these three ids under a
   * ConstraintLayout root.
   */
  @NonNull
  public static RecyclerTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was
      // missing.
      id = ViewIds.timelimits_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.timelimits_tabs;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The view with the timelimits_weekend_days id becomes the titleText field.
      id = ViewIds.timelimits_weekend_days;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, even when
      // all three children were found.
      return new RecyclerTabsBinding((ConstraintLayout) rootView, recyclerView, tabLayout,
          titleText);
    }
    // For example, a layout without timelimits_tabs fails with that id in the message, and the
    // text lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
