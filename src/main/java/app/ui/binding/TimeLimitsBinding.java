/*
 * Binds a LinearLayout to its time-limits description text. The static bind looks that text up by
 * ID and stops with an exception if it is absent, and a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ViewIds;

public final class TimeLimitsBinding implements s2.f0.a {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView timeLimitsDescription;

  public TimeLimitsBinding(@NonNull final LinearLayout root,
      @NonNull final TextView timeLimitsDescription) {
    this.root = root;
    this.timeLimitsDescription = timeLimitsDescription;
  }

  @NonNull
  public static TimeLimitsBinding bind(@NonNull View view) {
    int id = ViewIds.timelimits_description;
    TextView timeLimitsDescription = view.findViewById(id);
    // Failing here means a binding is never built with a null field; the message carries the ID's
    // resource name so the broken layout can be found.
    if (timeLimitsDescription == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException when the passed view is not a LinearLayout, so the view
    // must be the layout's root.
    return new TimeLimitsBinding((LinearLayout) view, timeLimitsDescription);
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
