package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A pager with a navigation layout. navigationLayout is the nested app bar tabs binding, so its views are reached
 * through its fields.
 */
public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabBarBinding navigationLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabBarBinding
      navigationLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.navigationLayout = navigationLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
