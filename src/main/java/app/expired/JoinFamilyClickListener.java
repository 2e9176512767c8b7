/*
 * Click handler on the create-or-join screen that logs the JoinFamilyBtn event and then starts the
 * invite-joining screen, looked up by its string resource id.
 */
package app.expired;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.CreateOrJoinAccountActivity;

public final class JoinFamilyClickListener implements View.OnClickListener {
    public final CreateOrJoinAccountActivity activity;

    public JoinFamilyClickListener(CreateOrJoinAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateOrJoinAccountActivity activity = this.activity;
        // The event is logged first, so it is recorded even if starting the screen throws.
        activity.analytics.logEvent("JoinFamilyBtn");
        activity.startActivityById(StringResources.JoinInviteActivity);
    }
}
