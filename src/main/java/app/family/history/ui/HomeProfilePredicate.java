/*
 * Matches profiles whose type reports isHome, so HomeProfileFilter removes them; a profile with a
 * null type throws NullPointerException.
 */
package app.family.history.ui;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.function.Predicate;

public final class HomeProfilePredicate implements Predicate {
    public static final HomeProfilePredicate INSTANCE = new HomeProfilePredicate();

    @Override
    public final boolean test(Object obj) {
        Profile profile = (Profile) obj;
        int noPosition = HistoryFragment.noPosition;
        return profile.getType().isHome();
    }
}
