/*
 * Binds a tabbed screen: a TabLayout, a ViewPager2 pager, a description text and a button in a
 * ConstraintLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ViewPager2 tabPagerViewPager;

  @NonNull
  public final TabLayout tabs;

  /**
   * The two Guidelines sit third and last in the argument list; they share a type, so their order
   * is not checked.
   */
  public TabPagerBinding2(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull
      TextView description, @NonNull Guideline firstGuideline, @NonNull ViewPager2
      tabPagerViewPager, @NonNull TabLayout tabs, @NonNull Guideline secondGuideline) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.tabPagerViewPager = tabPagerViewPager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
