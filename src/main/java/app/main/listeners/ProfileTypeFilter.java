/*
 * RxJava mapping function that turns a Profile into Boolean true when its type is identical to the
 * one given at construction. Inputs that are not a Profile fail the cast.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import io.reactivex.functions.Function;

public final class ProfileTypeFilter implements Function {
    public final ProfileType profileType;

    public ProfileTypeFilter(ProfileType profileType) {
        this.profileType = profileType;
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(((Profile) obj).getType() == this.profileType);
    }
}
