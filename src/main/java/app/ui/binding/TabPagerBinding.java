/*
 * Exposes a TabLayout and a ViewPager2 under a ConstraintLayout root as final fields, set once by
 * the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TabLayout tabLayout;

   /**
    * ViewPager2 takes a RecyclerView.Adapter, and its pages stay in step with tabLayout only once
    * the two are linked, for example through TabLayoutMediator.
    */
   @NonNull
   public final ViewPager2 viewPager;

   public TabPagerBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout tabBar,
       @NonNull TabLayout tabLayout, @NonNull ToolbarBinding toolbarLayout,
       @NonNull ViewPager2 viewPager) {
      this.root = root;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}
