/*
 * Holds direct references to the views of an app bar with a day selector, so callers skip repeated
 * lookups. bind looks up six required views under the given root in a fixed order, wraps the
 * toolbar in a ToolbarBinding, and passes everything to the constructor. The first lookup that
 * returns null ends the sequence and throws a NullPointerException naming that view's resource, so
 * callers get either a complete binding or an exception. getRoot hands back the root view that
 * bind was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.dallenia.safepath.family.core.component.dayselector.DaySelectorRecyclerView;

public final class AppBarDaySelectorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final DaySelectorRecyclerView daySelectorRecyclerView;

  @NonNull
  public final LinearLayout titleLinearLayout;

  @NonNull
  public final TextView titleTextView;

  public AppBarDaySelectorBinding(@NonNull View rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView arrowImageView, @NonNull DaySelectorRecyclerView daySelectorRecyclerView,
      @NonNull LinearLayout titleLinearLayout, @NonNull TextView titleTextView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.daySelectorRecyclerView = daySelectorRecyclerView;
    this.titleLinearLayout = titleLinearLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarDaySelectorBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the error path below; a complete layout always leaves through the return.
    missingId: {
      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.arrow_image_view;
      ImageView arrowImageView = rootView.findViewById(id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = ViewIds.day_selector_recycler_view;
      DaySelectorRecyclerView daySelectorRecyclerView = rootView.findViewById(id);
      if (daySelectorRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.title_linear_layout;
      LinearLayout titleLinearLayout = rootView.findViewById(id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and cast here, so a view with this ID that is not a
      // Toolbar fails with ClassCastException instead of the missing-view message; the same view
      // serves as both root and toolbar of the nested binding.
      ToolbarBinding binding_toolbar = new ToolbarBinding((Toolbar) toolbar, (Toolbar) toolbar);

      return new AppBarDaySelectorBinding(rootView, appBarLayout, arrowImageView,
          daySelectorRecyclerView, titleLinearLayout, titleTextView, binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
