/*
 * Predicate that keeps a profile only when its id is in the given set of ids, so the match follows
 * the set's equality rules.
 */
package app.devicemap;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.Set;
import java.util.function.Predicate;

public final class ProfileIdFilter implements Predicate {
    public final Set profileIds;

    public ProfileIdFilter(Set set) {
        this.profileIds = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return this.profileIds.contains(((Profile) obj).getId());
    }
}
