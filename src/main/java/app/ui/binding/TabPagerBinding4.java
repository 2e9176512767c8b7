/*
 * Pairs a TabLayout with a ViewPager2 under a constraint layout root, both final and set by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The tabs and pager are not linked here; other code, such as a TabLayoutMediator, must connect
   * them for tab selection to follow page swipes.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding4(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
                          @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
