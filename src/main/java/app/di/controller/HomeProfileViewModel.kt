/*
 * Reports whether the profile list contains a home profile, checked again for each list the
 * profile repository emits.
 */
package app.di.controller

import app.di.engine.LegalDocumentRepository
import app.di.engine.ProfileRepository
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Flowable

class HomeProfileViewModel(val typeLegalDocumentService: LegalDocumentRepository, val overrideProfileService: ProfileRepository) : s2.s.a0() {

    /**
     * The flatMap uses no error delay and the default buffer size for both concurrency and
     * prefetch, and each inner Flowable emits a single value.
     */
    fun hasHomeProfile(): Flowable<Boolean> = overrideProfileService.getProfiles().flatMap(HomeProfileExistsMapper, false, Flowable.bufferSize(), Flowable.bufferSize())

    object HomeProfileExistsMapper : io.reactivex.functions.Function<List<Profile>, Flowable<Boolean>> {
        // A profile counts only if its type is non-null and isHome is true, so a list with one
        // null-type profile and one isHome=false profile gives false, as does an empty list.
        override fun apply(t: List<Profile>): Flowable<Boolean> =
            if (t.firstOrNull { it.type?.isHome == true } != null) {
                Flowable.just(true)
            } else {
                Flowable.just(false)
            }
    }
}
