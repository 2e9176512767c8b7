/*
 * Inflates the layout that pairs an app bar with a fragment container and gives typed access to
 * its root and the nested app bar binding. inflate looks up each required child in turn, hands the
 * app bar view to ToolbarAppBarBinding.bind, and throws NullPointerException naming the first
 * missing view ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class AppBarFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarAppBarBinding appbar;

  /**
   * contentFrame is required but not stored, so the container is reachable only through the view
   * tree under rootView.
   */
  public AppBarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarAppBarBinding appbar, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.appbar = appbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root stays detached and its layout parameters
    // are not resolved against any container, so the caller must attach it.
    View root = inflater.inflate(LayoutIds.view_appbar_and_fragment, null, false);
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found.
    missingId: {
      id = ViewIds.appbar;
      View appbar = root.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      ToolbarAppBarBinding appbarBinding = ToolbarAppBarBinding.bind(appbar);

      id = ViewIds.fragment_container;
      FrameLayout fragmentContainer = root.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AppBarFragmentBinding((ConstraintLayout) root, appbarBinding, fragmentContainer);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
