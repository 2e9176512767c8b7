/*
 * Handles the hub menu button by either opening the family profiles screen or toggling the hub
 * bottom menu, depending on profile type and count.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.data.model.ProfileType;

public final class NavHubMenuClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public NavHubMenuClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        MainPresenterState mainPresenterState = mainActivity.profileRepository;
        boolean isAdmin = mainPresenterState.hasProfileOfType(ProfileType.Admin);
        // Admins without more than two profiles go straight to the family profiles
        if (isAdmin && !((Boolean) mainPresenterState.profileRepository.fetchAllProfiles().map(MoreThanTwoPredicate.INSTANCE).onErrorReturnItem(Boolean.FALSE).blockingGet()).booleanValue()) {
            mainActivity.openFamilyProfiles();
            return;
        }
        mainActivity.navigationTracker.logEvent("NavHubMenu");
        // 0 is View.VISIBLE, so a visible menu gets false and is hidden, while any other
        // visibility gets true.
        mainActivity.setBottomMenuVisible(mainActivity.binding.hubBottomMenu.getVisibility() != 0);
    }
}
