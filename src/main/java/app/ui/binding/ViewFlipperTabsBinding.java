package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a ConstraintLayout screen that nests a NavigationBinding and adds a RecyclerView, a
 * ViewFlipper, a status TextView and a TabLayout. The flipper displays one child at a time, and
 * the tabs and list are exposed for the caller to connect.
 */
public final class ViewFlipperTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NavigationBinding innerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * titleText and statusText are both TextView. statusText is the later of the two, and only it
   * reaches a field.
   */
  public ViewFlipperTabsBinding(@NonNull ConstraintLayout root,
      @NonNull NavigationBinding innerBinding, @NonNull RecyclerView recyclerView,
      @NonNull ViewFlipper viewFlipper, @NonNull ImageView alertImage,
      @NonNull TextView titleText, @NonNull TextView statusText, @NonNull TabLayout tabLayout) {
    this.root = root;
    this.innerBinding = innerBinding;
    this.recyclerView = recyclerView;
    this.viewFlipper = viewFlipper;
    this.statusText = statusText;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer root, not the nested binding's.
    return root;
  }

}
