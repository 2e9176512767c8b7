package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.data.model.ProfileRewardTimeLimit;

import java.time.LocalDate;

import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Matches a reward time limit whose date equals the given date and whose blockable is in the given
 * set. Objects.equals counts two null dates as equal, so a null date matches rewards that have no
 * date.
 */
public final class RewardDatePredicate implements Predicate<ProfileRewardTimeLimit>
{
    public final LocalDate date;
    public final Set<?> blockables;

    public RewardDatePredicate(LocalDate date, Set<?> blockables)
    {
        this.date = date;
        this.blockables = blockables;
    }

    @Override
    public final boolean test(ProfileRewardTimeLimit rewardTimeLimit)
    {
        return Objects.equals(rewardTimeLimit.getDate(), this.date) &&
                this.blockables.contains(rewardTimeLimit.getBlockable());
    }
}
