package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a ConstraintLayout screen with an action button, a ViewPager2 and a TabLayout, placed
 * against four guidelines. Callers connect the tabs and pager and handle the button through these
 * fields.
 */
public final class ViewPagerTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The Guideline arguments sit between the other views in the layout's order. Since four share
   * that type, their positions must be kept exactly.
   */
  public ViewPagerTabsBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideline0,
      @NonNull Button actionButton, @NonNull Guideline guideline1, @NonNull TextView subtitleText,
      @NonNull Guideline guideline2, @NonNull ImageView iconImage,
      @NonNull ViewPager2 viewPager2, @NonNull TabLayout tabLayout,
      @NonNull Guideline guideline3) {
    this.root = root;
    this.actionButton = actionButton;
    this.viewPager2 = viewPager2;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout passed in first.
    return root;
  }

}
