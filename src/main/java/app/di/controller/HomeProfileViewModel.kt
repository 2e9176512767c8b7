package app.di.controller

import app.di.engine.LegalDocumentRepository
import app.di.engine.ProfileRepository
import com.dallenia.safepath.family.core.data.model.Profile
import u2.d.h

class HomeProfileViewModel(val typeLegalDocumentService: LegalDocumentRepository, val overrideProfileService: ProfileRepository) : s2.s.a0() {

    /**
     * Emits false when no profile has the home type, including an empty list.
     */
    fun hasHomeProfile(): h<Boolean> = h.wrap(overrideProfileService.getProfiles()).p(HomeProfileExistsMapper, false, h.a_4, h.a_4)

    /**
     * It is stateless, so one shared object serves every call.
     */
    object HomeProfileExistsMapper : io.reactivex.functions.Function<List<Profile>, h<Boolean>> {
        override fun apply(t: List<Profile>): h<Boolean> =
            if (t.firstOrNull { it.type?.isHome == true } != null) {
                h.w(true)
            } else {
                h.w(false)
            }
    }
}
