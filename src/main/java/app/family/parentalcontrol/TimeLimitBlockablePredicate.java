package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit;

import java.util.function.Predicate;

/**
 * Matches time limits whose blockable equals the given string exactly, case included. A time limit
 * with a null blockable throws NullPointerException, because equals is called on it.
 */
public final class TimeLimitBlockablePredicate implements Predicate<ProfileTimeLimit>
{
    public final String blockable;

    public TimeLimitBlockablePredicate(String blockable)
    {
        this.blockable = blockable;
    }

    @Override
    public final boolean test(ProfileTimeLimit timeLimit)
    {
        return timeLimit.getBlockable().equals(this.blockable);
    }
}
