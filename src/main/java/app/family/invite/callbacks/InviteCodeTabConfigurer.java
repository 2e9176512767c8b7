/*
 * Labels a pager tab with the invite-code tab string. It keeps no fields, so the single shared
 * INSTANCE can configure any tab it is given.
 */
package app.family.invite.callbacks;

import app.resources.StringResources;
import activitybase.ViewPagerActivity.TabConfigurator;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

public final class InviteCodeTabConfigurer implements TabConfigurator {
    public static final InviteCodeTabConfigurer INSTANCE = new InviteCodeTabConfigurer();

    @Override
    public final void configureTab(TabLayout.Tab tab) {
        int defaultValue = InviteSmartphoneActivity.DEFAULT_VALUE;
        tab.setText(StringResources.invite_smartphone_activity_invite_code_tab);
    }
}
