package app.di.controller

import app.di.engine.LegalDocumentRepository
import app.di.engine.OverrideProfileRepository
import com.dallenia.safepath.family.core.data.model.Profile
import u2.d.h

class HomeProfileViewModel(val typeLegalDocumentService: LegalDocumentRepository, val overrideProfileService: OverrideProfileRepository) : s2.s.a0() {

    /**
     * Emits false when no profile has the home type, including an empty list.
     */
    fun hasHomeProfile(): h<Boolean> = overrideProfileService.getProfiles().p(HomeProfileExistsMapper, false, h.a, h.a)

    /**
     * It is stateless, so one shared object serves every call.
     */
    object HomeProfileExistsMapper : u2.d.e0.i<List<Profile>, h<Boolean>> {
        override fun apply(t: List<Profile>): h<Boolean> =
            if (t.firstOrNull { it.type?.isHome == true } != null) {
                h.w(true)
            } else {
                h.w(false)
            }
    }
}
