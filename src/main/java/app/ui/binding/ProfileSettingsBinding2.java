/*
 * Inflates a settings layout, checks that its fragment container and toolbar both exist, wraps the
 * toolbar in its own binding and builds this binding from the results. Lookups run in order,
 * container first, and id is updated before each one, so the first missing view is the one named
 * in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProfileSettingsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ProfileSettingsBinding2(@NonNull ConstraintLayout rootView,
                                 @NonNull FrameLayout fragmentContainer,
                                 @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root's XML layout parameters have no parent
    // to apply to; the caller must add the root to a window or container.
    View root = inflater.inflate(LayoutIds.activity_profile_settings, null, false);
    int id = ViewIds.fragment_container;
    FrameLayout listFragment = root.findViewById(id);
    if (listFragment != null) {
      id = ViewIds.toolbar;
      View toolbar = root.findViewById(id);
      if (toolbar != null) {
        // A view with the toolbar id that is not a Toolbar fails here with a ClassCastException.
        Toolbar toolbar1 = (Toolbar) toolbar;
        ToolbarBinding binding_toolbar = new ToolbarBinding(toolbar1, toolbar1);

        // The inflated root must be a ConstraintLayout, or this cast throws.
        return new ProfileSettingsBinding2((ConstraintLayout) root, listFragment, binding_toolbar);
      }
    }

    // id holds the resource that could not be found
    String missingId = root.getResources().getResourceName(id);
    // For example, if the container is found but the toolbar is not, id is ViewIds.toolbar at this
    // point and the message names the toolbar resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
