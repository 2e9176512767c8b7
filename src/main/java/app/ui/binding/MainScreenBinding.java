/*
 * Holds references to a screen built on a CoordinatorLayout root: a custom button, a text view, a
 * constraint Group, a tab strip, a swipe-to-refresh container, a ViewPager2 pager and an inner
 * constraint layout. Two nested bindings for included sections are also kept, and their views are
 * reached through header and includeBottomSheetDescription. The constructor stores views already
 * found by its caller and does no lookup of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.safepath.family.core.component.DrawableAlignedButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DrawableAlignedButton buttonBaseHeader;

  @NonNull
  public final TextView description;

  /**
   * A Group applies its visibility to every view it references in its ConstraintLayout.
   */
  @NonNull
  public final Group group6;

  @NonNull
  public final HeaderSectionBinding header;

  @NonNull
  public final ImageCardBinding includeBottomSheetDescription;

  @NonNull
  public final ConstraintLayout item;

  /**
   * A TabLayout; it is not linked to viewPager here, so tab selection follows page swipes only
   * once other code, such as a TabLayoutMediator, connects the two.
   */
  @NonNull
  public final TabLayout listTest;

  /**
   * The refresh spinner keeps turning until setRefreshing(false) is called on this layout; it does
   * not stop by itself.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  /**
   * A ViewPager2 shows no pages until an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public MainScreenBinding(@NonNull CoordinatorLayout rootView,
                           @NonNull DrawableAlignedButton buttonBaseHeader,
                           @NonNull Barrier buttonBarrier, @NonNull TextView text1,
                           @NonNull Group group6, @NonNull TextView include,
                           @NonNull CoordinatorLayout coordinatorLayout,
                           @NonNull HeaderSectionBinding header,
                           @NonNull ImageCardBinding includeBottomSheetDescription,
                           @NonNull ConstraintLayout item, @NonNull ImageView button,
                           @NonNull TextView description, @NonNull TextView footerEmail,
                           @NonNull TabLayout listTest,
                           @NonNull FrameLayout listCountryCodeFragment,
                           @NonNull SwipeRefreshLayout pullToRefreshLayout,
                           @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonBaseHeader = buttonBaseHeader;
    this.description = text1;
    this.group6 = group6;
    this.header = header;
    this.includeBottomSheetDescription = includeBottomSheetDescription;
    this.item = item;
    this.listTest = listTest;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
