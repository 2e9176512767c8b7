/*
 * Binds a tabbed screen: a circular avatar image, a material TabLayout, a ViewPager and a logo
 * image inside a constraint-layout root that a() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class TabPagerBinding3 implements s2.f0.a {
    public final CircularImageView avatarImage;
    public final TabLayout tabLayout;
    public final ConstraintLayout root;
    public final ViewPager viewPager;
    public final ImageView logoImage;

    /**
     * titleText and the toolbar binding are accepted but not kept, and the other five arguments
     * are stored under the same names. The pager is the androidx ViewPager, not ViewPager2.
     */
    public TabPagerBinding3(ConstraintLayout root, CircularImageView avatarImage, TabLayout tabLayout,
                            ViewPager viewPager, ImageView logoImage, TextView titleText,
                            ToolbarBinding toolbar) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.logoImage = logoImage;
    }

    @Override
    public View a() {
        return root;
    }
}
