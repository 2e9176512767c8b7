/*
 * Holds the profile and legal-document repositories that the consent screens call through, and
 * turns a profile list into a new list of its ids.
 */
package app.coppa.consent

import s2.s.a0
import app.di.engine.LegalDocumentRepository
import app.di.engine.ProfileRepository
import com.dallenia.safepath.family.core.data.model.Profile

class CoordinatorSession(val overrideProfileService: ProfileRepository, val typeLegalDocumentService: LegalDocumentRepository) : a0() {

    fun collectProfileIds(profiles: List<Profile>): ArrayList<Long> {
        return with(ArrayList<Long>()) {
            // Profiles with a null id are skipped, so the result can be shorter than the input; an
            // empty input gives an empty list.
            profiles.forEach { profile -> profile.id?.let { this.add(it) } }
            ArrayList(this)
        }
    }
}
