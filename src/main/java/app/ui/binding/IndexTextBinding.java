/*
 * Binds a LinearLayout row that shows one index TextView. bind looks up the single index child
 * inside a labeled block, and a missing child breaks out to a throw naming its id. A found child
 * is wrapped together with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.ViewIds;

public final class IndexTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView indexText;

  public IndexTextBinding(@NonNull LinearLayout root, @NonNull TextView indexText,
      @NonNull LinearLayout view_invite_contact_numbers_spinner) {
    this.root = root;
    this.indexText = indexText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * rootView must already be inflated and must be a LinearLayout containing a view with the index
   * id.
   */
  @NonNull
  public static IndexTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.index;
      TextView indexText = rootView.findViewById(id);
      if (indexText == null) {
        break missingId;
      }

      // The same rootView fills both LinearLayout parameters, so a root of any other type throws
      // ClassCastException here.
      return new IndexTextBinding((LinearLayout) rootView, indexText,
          (LinearLayout) rootView);
    }
    // Reached only when the index lookup returned null, so id still holds that index id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
