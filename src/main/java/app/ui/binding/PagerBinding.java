package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements s2.f0.a {
    public final ViewPager2 pager;
    public final ConstraintLayout root;
    public final TabBarBinding navigation;

    /**
     * All three arguments are stored. navigation is the nested app bar tabs binding (TabBarBinding) and pager is a ViewPager2.
     */
    public PagerBinding(ConstraintLayout root, TabBarBinding navigation, ViewPager2 pager) {
        this.root = root;
        this.navigation = navigation;
        this.pager = pager;
    }

    @Override
    public View a() {
        return root;
    }
}
