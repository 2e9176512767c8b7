/*
 * Click handler on the create-or-join screen that logs the CreateFamilyBtn event and then starts
 * the account creation screen through the activity's startActivityById.
 */
package app.expired;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.CreateOrJoinAccountActivity;

public final class CreateFamilyClickListener implements View.OnClickListener {
    public final CreateOrJoinAccountActivity activity;

    public CreateFamilyClickListener(CreateOrJoinAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateOrJoinAccountActivity activity = this.activity;
        activity.analytics.logEvent("CreateFamilyBtn");
        // The target screen is picked by a string resource id, not by a class reference.
        activity.startActivityById(StringResources.CreateAccountActivity);
    }
}
