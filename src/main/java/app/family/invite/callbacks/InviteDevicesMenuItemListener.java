/*
 * Toolbar menu handler for the invite-devices screen that acts only on the skip item. A skip logs
 * two analytics events and then routes by the current profile. A missing profile shows a server
 * error, and Admin or Viewer go to the privilege chooser. Child goes to the location permission
 * screen, and any other type calls proceed.
 */
package app.family.invite.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources.StringResources;
import app.resources.ViewIds;

import com.dallenia.safepath.family.core.activity.invite.InviteDevicesActivity;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;

public final class InviteDevicesMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final InviteDevicesActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        InviteDevicesActivity inviteDevicesActivity = this.activity;
        boolean it2;
        // Returning true marks the skip click as consumed; any other item id returns false,
        // leaving it unhandled here.
        if (it.getItemId() == ViewIds.menu_invite_skip) {
            inviteDevicesActivity.analytics.trackEvent("SkipBtn");
            inviteDevicesActivity.analytics.trackEvent("AddMembersDoneBtn");
            Profile profile = inviteDevicesActivity.profile;
            // The null check comes first, so the getType calls below never see a null profile.
            if (profile == null) {
                inviteDevicesActivity.findById(inviteDevicesActivity.getString(StringResources.error_server));
            } else if (profile.getType() != ProfileType.Admin && inviteDevicesActivity.profile.getType() != ProfileType.Viewer) {
                if (inviteDevicesActivity.profile.getType() == ProfileType.Child) {
                    inviteDevicesActivity.launchWithExtras(StringResources.LocationPermissionActivity);
                } else {
                    inviteDevicesActivity.proceed();
                }
            } else {
                inviteDevicesActivity.launchWithExtras(StringResources.PrivilegeChooserActivity);
            }
            it2 = true;
        } else {
            it2 = false;
        }
        return it2;
    }

    public InviteDevicesMenuItemListener(InviteDevicesActivity activity) {
        this.activity = activity;
    }
}
