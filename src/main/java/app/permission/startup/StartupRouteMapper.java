/*
 * Maps an emitted Profile to the Maybe that yields the startup activity class. It picks one of
 * three route callables and wraps it in MaybeFromCallable, so the checks run only on subscription
 * and a null result completes empty.
 */
package app.permission.startup;

import com.dallenia.safepath.family.core.data.model.Profile;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.Maybe;

public final class StartupRouteMapper implements Function {
    public final StartupChecker checker;

    public StartupRouteMapper(StartupChecker startupChecker) {
        this.checker = startupChecker;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        StartupChecker startupChecker = this.checker;
        Profile profile = (Profile) obj;
        // the route is chosen by the ordinal of the profile type
        int ordinal = profile.getType().ordinal();
        Maybe route;
        // Example: a profile whose type ordinal is 4 gets SecurityPinRouteCallable, while any
        // ordinal other than 0, 1 or 4 gets an empty Maybe. Reordering ProfileType's constants
        // therefore changes the routing.
        if (ordinal == 0) {
            route = new MaybeFromCallable<>(new PermissionRouteCallable(startupChecker));
        } else if (ordinal == 1) {
            route = new MaybeFromCallable<>(new StartupActivityCallable(startupChecker));
        } else if (ordinal == 4) {
            route = new MaybeFromCallable<>(new SecurityPinRouteCallable(startupChecker));
        } else {
            route = io.reactivex.Maybe.empty();
        }
        return route;
    }
}
