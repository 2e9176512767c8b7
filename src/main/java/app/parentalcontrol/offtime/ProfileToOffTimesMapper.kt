package app.parentalcontrol.offtime

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTime
import io.reactivex.functions.Function
import u2.d.w

internal class ProfileToOffTimesMapper(private val owner: OffTimeToggler) :
        Function<Profile, w<List<ExistingOffTime>>> {

    /**
     * Reloads off times, taking the profile from the update as the excluded one.
     */
    override fun apply(source: Profile): w<List<ExistingOffTime>> = owner.loader.loadExistingOffTimes(source.id)
}
