/*
 * Matches reward time limits whose blockable equals the given id string exactly.
 * CategoryBlockableCollector uses it with removeIf. A limit with a null blockable throws, because
 * equals is called on it.
 */
package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.data.model.ProfileRewardTimeLimit;

import java.util.function.Predicate;

public final class RewardTimeLimitBlockablePredicate implements Predicate<ProfileRewardTimeLimit> {

    public final String blockableId;

    public RewardTimeLimitBlockablePredicate(String blockableId) {
        this.blockableId = blockableId;
    }

    @Override
    public boolean test(ProfileRewardTimeLimit trackingTimeLimit) {
        return trackingTimeLimit.getBlockable().equals(blockableId);
    }
}
