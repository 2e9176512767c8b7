/*
 * Shared stateless tab configurator that labels the tab it receives with the QR tab title from the
 * smartphone invite strings.
 */
package app.family.invite.callbacks;

import activitybase.ViewPagerActivity;

import app.resources.StringResources;

import com.google.android.material.tabs.TabLayout;

public final class QrTabConfigurer implements ViewPagerActivity.TabConfigurator {
    public static final QrTabConfigurer INSTANCE = new QrTabConfigurer();

    public QrTabConfigurer() {
    }

    @Override
    public final void configureTab(TabLayout.Tab tab) {
        tab.setText(StringResources.invite_smartphone_activity_qr_tab);
    }
}
