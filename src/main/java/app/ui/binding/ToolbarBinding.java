/*
 * Wraps a toolbar layout whose root is the Toolbar itself; AppBarDaySelectorBinding.bind builds
 * one from the toolbar it finds, passing that view as both arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.resources.ViewIds;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  /** The toolbar's progress indicator, where its layout has one (null elsewhere). */
  public final ProgressBar progressBar;

  public ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    // Looked up once at construction, so a progress bar added to the toolbar later is not picked
    // up by this field.
    this.progressBar = toolbar.findViewById(ViewIds.toolbar_progress_bar);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
