package app.parentalcontrol.offtime

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTime
import u2.d.e0.i
import u2.d.w

internal class ProfileToOffTimesMapper(private val owner: OffTimeToggler) :
        i<Profile, w<List<ExistingOffTime>>> {

    /**
     * Reloads off times, taking the profile from the update as the excluded one.
     */
    override fun apply(source: Profile): w<List<ExistingOffTime>> = owner.loader.loadExistingOffTimes(source.id)
}
