/*
 * Tab callback shared as one static instance that changes nothing on the tab it receives.
 */
package activitybase;

import com.google.android.material.tabs.TabLayout;

public final class NoOpTabConfigurator implements b.l.a.c.m0.e.b_2 {
    public static final NoOpTabConfigurator instance = new NoOpTabConfigurator();

    @Override
    public final void a(TabLayout.Tab tab, int position) {
        int FIRST_PAGE = OnboardingActivity.FIRST_PAGE;
    }
}
