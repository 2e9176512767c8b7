/*
 * Rx mapping step that turns a locally edited profile into a Completable that patches the stored
 * copy. A JSON patch from the held profile to the incoming one is sent under the held profile's
 * id. The resulting Maybe is wrapped so that only completion or error reaches downstream.
 */
package app.family.parentalcontrol

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Profile
import java.util.Objects

class ProfileUpdateMapper<T : Any, R : Any> constructor(
    val viewModel: ProfileViewModel,
    val profile: Profile
) : io.reactivex.functions.Function<T, R> {
    override fun apply(t: T): R {
        val localProfile = t as Profile
        val update = viewModel
            .profileService
            .patchProfile(
                profile.id,
                DeviceUtils.buildJsonPatch(
                    profile,
                    localProfile,
                    false
                )
            )
        // Throws NullPointerException if patchProfile returns null, before any wrapping.
        Objects.requireNonNull(update)
        @Suppress("UNCHECKED_CAST")
        return io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable(update) as R
    }
}
