/*
 * Turns an updated profile into a Completable that patches the stored profile. It builds a JSON
 * patch from the captured original to the updated profile and asks the repository to apply it
 * under the original's id. It then keeps only completion or error from the resulting Maybe,
 * dropping any value it emits.
 */
package app.family.parentalcontrol;

import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.Objects;

public final class ProfileTimeLimitFunction implements io.reactivex.functions.Function {

    public final ParentalControlService service;
    public final Profile profile;

    public ProfileTimeLimitFunction(ParentalControlService service, Profile profile) {
        this.service = service;
        this.profile = profile;
    }

    @Override
    public Object apply(Object o) {
        Profile updateProfile = (Profile) o;
        io.reactivex.Maybe update = service.profileStore.patchProfile(profile.getId(),
                DeviceUtils.createJsonPatch(profile, updateProfile));
        // Throws at once if the repository returns null, before the wrapper is built.
        Objects.requireNonNull(update);
        return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(update);
    }
}
