/*
 * Bundles a list layout's recycler, a text view, a constraint Group and a nested binding for an
 * included bar, all set once by the constructor. The nested binding is stored as an object, so its
 * own views are reached through selectionBar rather than through this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView items;

  /**
   * A ConstraintLayout Group passes its visibility to every view it references, so several views
   * can be shown or hidden with one call.
   */
  @NonNull
  public final Group noContentGroup;

  @NonNull
  public final UsageItemBinding selectionBar;

  public EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
                           @NonNull RecyclerView items, @NonNull Group noContentGroup,
                           @NonNull UsageItemBinding includeSelectionBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.items = items;
    this.noContentGroup = noContentGroup;
    this.selectionBar = includeSelectionBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
