/*
 * Inflates the view_toolbar_and_fragment layout: a ConstraintLayout holding a fragment container
 * and a toolbar. inflate checks the container and then the toolbar inside a labeled block. A
 * missing one breaks out to an exception naming it, and otherwise the toolbar is wrapped in a
 * ToolbarBinding before the constructor runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ToolbarFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ToolbarFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout fragmentContainer, @NonNull ToolbarBinding contentBinding) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation is detached with no parent, so the caller attaches getRoot, for example as
    // activity content.
    View root = inflater.inflate(LayoutIds.view_toolbar_and_fragment, null, false);
    int id;
    // id tracks the current lookup, so a break leaves the missing id ready for the message.
    missingId: {
      id = ViewIds.fragment_container;
      FrameLayout fragmentContainer = root.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View contentBinding = root.findViewById(id);
      if (contentBinding == null) {
        break missingId;
      }
      // The cast follows the null check, so a missing toolbar is reported by name rather than as a
      // cast failure.
      Toolbar toolbar = (Toolbar) contentBinding;
      // The single Toolbar serves as both root and toolbar of the nested binding.
      ToolbarBinding binding_contentBinding = new ToolbarBinding(toolbar, toolbar);

      // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new ToolbarFragmentBinding((ConstraintLayout) root, fragmentContainer, binding_contentBinding);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
