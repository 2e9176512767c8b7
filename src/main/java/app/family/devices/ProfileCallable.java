/*
 * Returns the profile captured at construction each time call runs, so a fixed value can be
 * supplied where a Callable is needed; a null profile is returned as null.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.concurrent.Callable;

public final class ProfileCallable implements Callable {
    public final Profile profile;

    public ProfileCallable(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final Object call() {
        return this.profile;
    }
}
