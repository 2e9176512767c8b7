/*
 * Filters a profile list, through ProfileIdFilter, down to the profiles whose ids are in the given
 * set, and keeps the list's order.
 */
package app.devicemap;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class ProfileSetFilter implements io.reactivex.functions.Function {
    public final Set profileIds;

    public ProfileSetFilter(Set set) {
        this.profileIds = set;
    }

    @Override
    public final Object apply(Object obj) {
        Set set = this.profileIds;
        return (List) ((List) obj).stream().filter(new ProfileIdFilter(set)).collect(Collectors.toList());
    }
}
