/*
 * Matches a profile blockable whose id equals the category id as a string. Unless includeHidden is
 * set, the category must also be visible at the OnRequest filter level. Because Objects.equals is
 * used, a null blockable id does not throw; it just fails to match. isCategoryInProfile passes
 * includeHidden true, so there only the id counts.
 */
package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.data.model.ProfileBlockable;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;

import java.util.Objects;
import java.util.function.Predicate;

public final class VisibleCategoryPredicate implements Predicate<ProfileBlockable> {

    public final ParentalControlCategory category;
    public final boolean includeHidden;

    public VisibleCategoryPredicate(ParentalControlCategory category, boolean includeHidden) {
        this.category = category;
        this.includeHidden = includeHidden;
    }

    @Override
    public boolean test(ProfileBlockable blockable) {
        return Objects.equals(blockable.getId(), String.valueOf(category.getId()))
                && (includeHidden || category.isVisibleForFilterLevel(ProfileAgeGroup.OnRequest));
    }
}
