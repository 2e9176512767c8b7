/*
 * Stateless singleton tab configurator that sets the join_invite_code_tab text on the tab it is
 * given. It applies the same label to every tab passed in and ignores the tab's position.
 */
package app.family.invite.callbacks;

import activitybase.ViewPagerActivity;
import app.resources.StringResources;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.safepath.family.core.activity.invite.JoinInviteActivity;

public final class JoinInviteTabConfigurer implements ViewPagerActivity.TabConfigurator {
    public static final JoinInviteTabConfigurer INSTANCE = new JoinInviteTabConfigurer();

    @Override
    public final void configureTab(TabLayout.Tab gVar) {
        int defaultValue = JoinInviteActivity.DEFAULT_CODE;
        gVar.setText(StringResources.join_invite_code_tab);
    }
}
