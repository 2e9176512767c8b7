/*
 * Matches time limits whose blockable equals the category id rendered with String.valueOf, so
 * category 7 matches blockable "7". ParentalControlService.hasTimeLimit uses it, and a limit with
 * a null blockable throws.
 */
package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.util.function.Predicate;

public final class TimeLimitCategoryPredicate implements Predicate<ProfileTimeLimit> {

    public final ParentalControlCategory category;

    public TimeLimitCategoryPredicate(ParentalControlCategory category) {
        this.category = category;
    }

    @Override
    public boolean test(ProfileTimeLimit limit) {
        return limit.getBlockable().equals(String.valueOf(category.getId()));
    }
}
