/*
 * Rx function that turns an Account into a list of its profiles ordered by creation time,
 * ascending.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortedProfilesMapper implements io.reactivex.functions.Function {

    public static final SortedProfilesMapper INSTANCE = new SortedProfilesMapper();

    @Override
    public final Object apply(Object object) {
        List<Profile> profileList;
        Account account = (Account) object;
        // A null profiles map yields an immutable empty list. Otherwise a new mutable list is
        // sorted, and because List.sort is stable, profiles with equal creation times keep the
        // map's iteration order.
        if (account.getProfiles() != null) {
            profileList = new ArrayList<>(account.getProfiles().values());
            profileList.sort(Comparator.comparing(Profile::getCreatedAt));
        } else {
            profileList = Collections.emptyList();
        }
        return profileList;
    }
}
