package app.family.parentalcontrol;

import app.family.devices.AppSettings;
import app.data.service.ParentalControlRepository;
import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

public class ParentalControlService {

    public final DispatcherProvider appContext;
    public final ProfileRepository profileStore;

    public final AppSettings rewardStore;
    public final ParentalControlRepository categoryStore;

    public ParentalControlService(DispatcherProvider appContext,
                                  ParentalControlRepository categoryStore,
                                  ProfileRepository profileStore, AppSettings rewardStore) {
        this.appContext = appContext;
        this.categoryStore = categoryStore;
        this.profileStore = profileStore;
        this.rewardStore = rewardStore;
    }

    public Profile loadProfile(Long id) {
        return profileStore.getProfile(id);
    }

    /**
     * Returns false when the profile's data or time limits are null. The profile itself must be
     * non-null. Returns true if any limit's blockable equals the category id.
     */
    public final boolean hasTimeLimit(ParentalControlCategory category, Profile profile) {
        return profile.getData() != null && profile.getData().getTimeLimits() != null && profile
                .getData().getTimeLimits().stream()
                .anyMatch(new TimeLimitCategoryPredicate(category));
    }
}
