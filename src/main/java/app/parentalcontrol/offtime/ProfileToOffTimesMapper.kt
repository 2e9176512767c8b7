/*
 * Turns the profile emitted after a save into the off time list reloaded by the toggler's loader,
 * with that profile as the excluded one.
 */
package app.parentalcontrol.offtime

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTime
import io.reactivex.functions.Function
import io.reactivex.Single

internal class ProfileToOffTimesMapper(private val owner: OffTimeToggler) :
        Function<Profile, Single<List<ExistingOffTime>>> {

    override fun apply(source: Profile): Single<List<ExistingOffTime>> = owner.loader.loadExistingOffTimes(source.id)
}
