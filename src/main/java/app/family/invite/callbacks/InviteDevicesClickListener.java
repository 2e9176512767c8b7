/*
 * Click listener that ignores the clicked view and asks InviteDevicesActivity to load provision
 * groups on each click.
 */
package app.family.invite.callbacks;

import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.InviteDevicesActivity;

public final class InviteDevicesClickListener implements View.OnClickListener {
    public final InviteDevicesActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.loadProvisionGroups();
    }

    public InviteDevicesClickListener(InviteDevicesActivity activity) {
        this.activity = activity;
    }
}
