/*
 * Converts each category it receives into a ProfileBlockable keyed by the category id as a string.
 * It adds that blockable to either the platform list or the other list, both supplied by the
 * caller and changed in place. When a category's state is Off or Unmanaged, it also strips that
 * category's entries from the profile's time limits and from the reward's time limits, so
 * switched-off categories keep no limits. Implemented as a Consumer, it is applied to one category
 * at a time, for example through forEach.
 */
package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileBlockable;
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState;
import com.dallenia.safepath.family.core.data.model.ProfileReward;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils;

import java.util.List;
import java.util.function.Consumer;

public final class CategoryBlockableCollector implements Consumer<ParentalControlCategory> {

    public final ParentalControlService service;
    public final List platformBlockables;
    public final List otherBlockables;
    public final Profile profile;

    public CategoryBlockableCollector(ParentalControlService service, List<ProfileBlockable> platformBlockables,
                                      List<ProfileBlockable> otherBlockables, Profile profile) {
        this.service = service;
        this.platformBlockables = platformBlockables;
        this.otherBlockables = otherBlockables;
        this.profile = profile;
    }

    @Override
    public void accept(ParentalControlCategory category) {
        // The id is built with String.valueOf, the same string form both removal predicates below
        // are given.
        ProfileBlockable blockable = new ProfileBlockable(String.valueOf(category.getId()), category.getState());
        if (ParentalControlCategoryUtils.isCategoryPlatform(category.getId())) {
            this.platformBlockables.add(blockable);
        } else {
            this.otherBlockables.add(blockable);
        }
        // Profile time limits are pruned only when the profile and its limit list exist and the
        // list is non-empty. getData() is dereferenced without a check, so a non-null profile must
        // have data. Matching is left to TimeLimitBlockablePredicate, and the list must support
        // removeIf.
        if (profile != null && profile.getData().getTimeLimits() != null
            && !profile.getData().getTimeLimits().isEmpty() && (category.getState() == ProfileBlockableState.Off || category.getState() == ProfileBlockableState.Unmanaged)) {
            String blockableId = String.valueOf(category.getId());
            profile.getData().getTimeLimits().removeIf(new TimeLimitBlockablePredicate(blockableId));
        }
        if (profile != null) {
            ProfileReward reward = profile.getData().getReward();
            // Unlike the block above, there is no emptiness check here, and removeIf on an empty
            // list removes nothing. The match is exact string equality, so category id 12 removes
            // reward limits whose blockable is "12".
            if (reward != null && reward.getTimeLimits() != null
                && (category.getState() == ProfileBlockableState.Off || category.getState() == ProfileBlockableState.Unmanaged)) {
                String blockableId = String.valueOf(category.getId());
                reward.getTimeLimits().removeIf(new RewardTimeLimitBlockablePredicate(blockableId));
            }
        }
    }
}
