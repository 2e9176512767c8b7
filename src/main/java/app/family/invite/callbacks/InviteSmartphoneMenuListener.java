/*
 * Toolbar handler for the smartphone invite screen. Choosing the skip item logs SkipBtn and runs
 * deleteTempDeviceThenExit, the same exit InviteDialogFunction uses.
 */
package app.family.invite.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

public final class InviteSmartphoneMenuListener implements Toolbar.OnMenuItemClickListener {
    public final InviteSmartphoneActivity activity;

    public InviteSmartphoneMenuListener(InviteSmartphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        InviteSmartphoneActivity screen = this.activity;
        // Only the skip item is consumed with true. Other items return false and are left
        // unhandled here.
        if (item.getItemId() == ViewIds.menu_invite_skip) {
            screen.analyticsTracker.trackEvent("SkipBtn");
            screen.deleteTempDeviceThenExit();
            return true;
        } else {
            return false;
        }
    }
}
