/*
 * Sets a pager tab's label to the join-invite QR tab string. It keeps no fields, so the single
 * shared INSTANCE can serve any tab.
 */
package app.family.invite.callbacks;

import app.resources.StringResources;
import activitybase.ViewPagerActivity.TabConfigurator;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.safepath.family.core.activity.invite.JoinInviteActivity;

public final class JoinInviteQrTabConfigurer implements TabConfigurator {
    public static final JoinInviteQrTabConfigurer INSTANCE = new JoinInviteQrTabConfigurer();

    @Override
    public final void configureTab(TabLayout.Tab tab) {
        int defaultCode = JoinInviteActivity.DEFAULT_CODE;
        tab.setText(StringResources.join_invite_qr_tab);
    }
}
