package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import com.dallenia.safepath.family.core.component.FabBottomNavigationView;
import com.dallenia.safepath.family.core.component.MapViewPager;
import com.dallenia.safepath.family.core.component.bottommenu.BottomMenuView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * The main screen (activity_main): drawer, pager, bottom navigation and its floating buttons. The bottom navigation is also the main bottom container whose height pads the map.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final FabBottomNavigationView bottomNavigationView;

  /** The same bottom navigation, under the name the map fragment reads. */
  @NonNull
  public final FabBottomNavigationView mainBottomContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabCenter;

  @NonNull
  public final FloatingActionButton fabHubMenuParentalOnlyPause;

  @NonNull
  public final ImageView fabOuterRight;

  @NonNull
  public final ImageView fabOuterRightBorder;

  @NonNull
  public final View fabParentalOnlyPauseInternetBackground;

  @NonNull
  public final View fabParentalOnlyPauseInternetBackgroundPulseIn;

  @NonNull
  public final View fabParentalOnlyPauseInternetBackgroundPulseOut;

  @NonNull
  public final BottomMenuView hubBottomMenu;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final MapViewPager mainViewPager;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ScrollView navigationViewContainer;

  @NonNull
  public final ConstraintLayout parentalOnlyPauseInternet;

  @NonNull
  public final TextView textParentalOnlyPause;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FabBottomNavigationView bottomNavigationView, @NonNull DrawerLayout drawerLayout, @NonNull FloatingActionButton fabCenter, @NonNull FloatingActionButton fabHubMenuParentalOnlyPause, @NonNull ImageView fabOuterRight, @NonNull ImageView fabOuterRightBorder, @NonNull View fabParentalOnlyPauseInternetBackground, @NonNull View fabParentalOnlyPauseInternetBackgroundPulseIn, @NonNull View fabParentalOnlyPauseInternetBackgroundPulseOut, @NonNull BottomMenuView hubBottomMenu, @NonNull ConstraintLayout mainConstraintLayout, @NonNull ConstraintLayout mainParent, @NonNull MapViewPager mainViewPager, @NonNull NavigationView navView, @NonNull ScrollView navigationViewContainer, @NonNull ConstraintLayout parentalOnlyPauseInternet, @NonNull TextView textParentalOnlyPause, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.mainBottomContainer = bottomNavigationView;
    this.drawerLayout = drawerLayout;
    this.fabCenter = fabCenter;
    this.fabHubMenuParentalOnlyPause = fabHubMenuParentalOnlyPause;
    this.fabOuterRight = fabOuterRight;
    this.fabOuterRightBorder = fabOuterRightBorder;
    this.fabParentalOnlyPauseInternetBackground = fabParentalOnlyPauseInternetBackground;
    this.fabParentalOnlyPauseInternetBackgroundPulseIn = fabParentalOnlyPauseInternetBackgroundPulseIn;
    this.fabParentalOnlyPauseInternetBackgroundPulseOut = fabParentalOnlyPauseInternetBackgroundPulseOut;
    this.hubBottomMenu = hubBottomMenu;
    this.mainConstraintLayout = mainConstraintLayout;
    this.mainParent = mainParent;
    this.mainViewPager = mainViewPager;
    this.navView = navView;
    this.navigationViewContainer = navigationViewContainer;
    this.parentalOnlyPauseInternet = parentalOnlyPauseInternet;
    this.textParentalOnlyPause = textParentalOnlyPause;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }
}
