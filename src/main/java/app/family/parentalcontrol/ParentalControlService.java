/*
 * Gives the category screens access to stored profiles. It also answers two questions about a
 * category in a profile: whether the category's id is among the profile's saved categories or
 * platforms, and whether any time limit names it. Lookups go to the profile repository. The
 * injected collaborators are public fields, so helpers such as ProfileTimeLimitFunction reach
 * profileStore directly to patch profiles.
 */
package app.family.parentalcontrol;

import app.family.devices.AppSettings;

import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

public class ParentalControlService {

    public final DispatcherProvider appContext;
    public final ProfileRepository profileStore;

    public final AppSettings rewardStore;
    public final app.family.devices.ParentalControlService categoryStore;

    public ParentalControlService(DispatcherProvider appContext,
                                  app.family.devices.ParentalControlService categoryStore,
                                  ProfileRepository profileStore, AppSettings rewardStore) {
        this.appContext = appContext;
        this.categoryStore = categoryStore;
        this.profileStore = profileStore;
        this.rewardStore = rewardStore;
    }

    /**
     * Same repository lookup as findProfile.
     */
    public Profile loadProfile(Long id) {
        return profileStore.findProfile(id);
    }

    /** The stored profile with this id, or null. */
    public Profile findProfile(Long id) {
        return profileStore.findProfile(id);
    }

    /**
     * True when the profile's saved categories or platforms hold one with the category's id. The
     * profile must be non-null; its data may be null.
     */
    public boolean isCategoryInProfile(ParentalControlCategory category, Profile profile) {
        ProfileData data = profile.getData();
        if (data == null) {
            return false;
        }
        // Categories are searched before platforms, and either list may be null. The predicate
        // gets includeHidden true, so only the id must match: category 5 matches a saved blockable
        // with id "5" whatever its visibility.
        return (data.getCategories() != null && data.getCategories().stream()
                .anyMatch(new VisibleCategoryPredicate(category, true)))
                || (data.getPlatforms() != null && data.getPlatforms().stream()
                .anyMatch(new VisibleCategoryPredicate(category, true)));
    }

    /**
     * The profile must be non-null. The method returns false when its data or time-limit list is
     * null, and otherwise true if any limit's blockable equals the category id as a string.
     */
    public final boolean hasTimeLimit(ParentalControlCategory category, Profile profile) {
        return profile.getData() != null && profile.getData().getTimeLimits() != null && profile
                .getData().getTimeLimits().stream()
                .anyMatch(new TimeLimitCategoryPredicate(category));
    }
}
