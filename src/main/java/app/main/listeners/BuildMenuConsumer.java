/*
 * Builds the hub bottom menu from a map whose keys pick which of five entries appear and whose
 * values, through MenuItemComparator, set their order. Each key found adds one BottomMenuItem with
 * its icon, label, click listener and content description. A non-empty list is installed into the
 * hub bottom menu, and an empty one hides the bottom bar.
 */
package app.main.listeners;

import app.resources.DrawableResources;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.ArrayList;
import java.util.Map;

import ui.bottommenu.BottomMenuItemView;

public final class BuildMenuConsumer implements io.reactivex.functions.Consumer {
    public final MainActivity mainActivity;
    /**
     * Fixed at construction: true gives the pause icon, label and description and a false fourth
     * item argument, while false gives the resume forms and true.
     */
    public final boolean showPause;
    public final Profile profile;

    public BuildMenuConsumer(MainActivity mainActivity, boolean showPause, Profile profile) {
        this.mainActivity = mainActivity;
        this.showPause = showPause;
        this.profile = profile;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        boolean showPause = this.showPause;
        Profile profile = this.profile;
        // The map is read twice: containsKey picks the entries here, and its values become the
        // sort keys in MenuItemComparator. Keys other than the five checked below are ignored.
        Map map = (Map) obj;
        ArrayList arrayList = new ArrayList();
        if (map.containsKey("ADD_PROFILE")) {
            arrayList.add(new BottomMenuItemView.BottomMenuItem("ADD_PROFILE", DrawableResources.ic_plus_menu_invite, StringResources.view_family_hub_invite_family, false, new AddProfileClickListener(mainActivity), StringResources.view_family_hub_invite_family_content_description));
        }
        if (map.containsKey("PAUSE_INTERNET")) {
            arrayList.add(new BottomMenuItemView.BottomMenuItem("PAUSE_INTERNET", showPause ? DrawableResources.ic_plus_menu_pause_internet : DrawableResources.ic_plus_menu_resume_internet, showPause ? StringResources.view_family_hub_pause_internet : StringResources.view_family_hub_resume_internet, !showPause, new PauseResumeClickListener(mainActivity, showPause), showPause ? StringResources.view_family_hub_pause_internet_content_description : StringResources.view_family_hub_resume_internet_content_description));
        }
        if (map.containsKey("CHECK_IN")) {
            arrayList.add(new BottomMenuItemView.BottomMenuItem("CHECK_IN", DrawableResources.ic_plus_menu_check_in, StringResources.view_family_hub_check_in, false, new CheckInClickListener(mainActivity), StringResources.view_family_hub_check_in_content_description));
        }
        if (map.containsKey("SAFEZONES")) {
            arrayList.add(new BottomMenuItemView.BottomMenuItem("SAFEZONES", DrawableResources.ic_plus_menu_areas, StringResources.view_family_hub_safety_areas, false, new SafeZonesClickListener2(mainActivity), StringResources.view_family_hub_safety_areas_content_description));
        }
        if (map.containsKey("PICK_ME_UP")) {
            arrayList.add(new BottomMenuItemView.BottomMenuItem("PICK_ME_UP", DrawableResources.ic_plus_menu_pick_me_up, StringResources.view_family_hub_pick_me_up, false, new DismissClickListener(mainActivity), StringResources.view_family_hub_pick_me_up_content_description));
        }
        // Example: a map {CHECK_IN=3, ADD_PROFILE=1, SAFEZONES=2} yields ADD_PROFILE, SAFEZONES,
        // CHECK_IN; a single item is left unsorted.
        if (arrayList.size() > 1) {
            arrayList.sort(new MenuItemComparator(map));
        }
        if (!arrayList.isEmpty()) {
            mainActivity.binding.hubBottomMenu.setBottomMenuItems(arrayList);
            // The items are installed first, but the bar is shown only when isAdultProfileVisible
            // accepts the profile, given whether the current device is blocked.
            mainActivity.setBottomBarVisible(mainActivity.isAdultProfileVisible(profile, mainActivity.profileRepository.isCurrentDeviceBlocked()));
            return;
        }
        // A map with none of the five keys gives no items, so the bar is hidden rather than shown
        // empty.
        mainActivity.setBottomBarVisible(false);
    }
}
