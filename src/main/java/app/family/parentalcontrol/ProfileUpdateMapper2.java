package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileBlockable;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RxJava mapping step that turns a fetched Profile into a save Completable. It feeds the
 * non-type-1 categories to CategoryBlockableCollector along with two new lists, one for platforms
 * and one for categories. It then writes the age group and both lists onto the profile data,
 * fetches the profile again and chains ProfileTimeLimitFunction on the edited profile.
 */
public final class ProfileUpdateMapper2 implements io.reactivex.functions.Function
{
    public final ParentalControlService presenter;
    public final List<ParentalControlCategory> categories;
    public final ProfileAgeGroup ageGroup;
    public final Long profileId;

    public ProfileUpdateMapper2(ParentalControlService presenter,
                                List<ParentalControlCategory> categories,
                                ProfileAgeGroup ageGroup,
                                Long profileId)
    {
        this.presenter = presenter;
        this.categories = categories;
        this.ageGroup = ageGroup;
        this.profileId = profileId;
    }

    @Override
    public final Object apply(Object o)
    {
        Profile profile = (Profile) o;
        // Both lists are handed to the collector and later stored on the profile as its platforms
        // and categories.
        List<ProfileBlockable> platforms = new ArrayList<>();
        List<ProfileBlockable> categories = new ArrayList<>();
        this.categories.stream()
                .filter(NonHeaderCategoryPredicate.INSTANCE)
                .forEach(new CategoryBlockableCollector(this.presenter, platforms, categories, profile));

        // The None group switches time limits off. It also replaces an existing reward time-limit
        // list with a new empty list. A reward without such a list is left unchanged.
        if (this.ageGroup == ProfileAgeGroup.None)
        {
            profile.getData().setTimeLimitsEnabled(false);
            if (profile.getData().getReward() != null && profile.getData().getReward().getTimeLimits() != null)
            {
                profile.getData().getReward().setTimeLimits(new ArrayList<>());
            }
        }

        // These setters run after the stream has finished, so the stored lists hold everything the
        // collector received.
        profile.getData().setAgeGroup(this.ageGroup);
        profile.getData().setPlatforms(platforms);
        profile.getData().setCategories(categories);

        // The edited profile object, not the freshly fetched one, is captured by
        // ProfileTimeLimitFunction. The returned value is the Completable from flatMapCompletable.
        return this.presenter.profileStore.fetchProfile(this.profileId)
                .flatMapCompletable(new ProfileTimeLimitFunction(this.presenter, profile));
    }
}
