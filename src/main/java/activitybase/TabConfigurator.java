package activitybase;

import com.google.android.material.tabs.TabLayout;

public final class TabConfigurator implements b.l.a.c.m0.e.b_2 {
    public final ViewPagerActivity pager;

    @Override
    public final void a(TabLayout.Tab tab, int position) {
        // Each tab is set up by the item at the same position, so tabs must cover every page.
        this.pager.tabs.get(position).configureTab(tab);
    }

    public TabConfigurator(ViewPagerActivity pager) {
        this.pager = pager;
    }
}
