/*
 * Add-profile click handler that logs two events for the same tap, one for the add-profile button
 * and one for the nav bar add-member item. It then opens the family profiles screen.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class AddProfileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AddProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.navigationTracker.logEvent("AddProfileBtn");
        mainActivity.navigationTracker.logEvent("NavBarAddMember");
        mainActivity.openFamilyProfiles();
    }
}
