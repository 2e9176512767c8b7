/*
 * Receives a loaded profile list, hands it to the activity's adapter, hides the progress indicator
 * and keeps the list on the activity.
 */
package app.coppa.consent

import com.dallenia.safepath.family.core.data.model.Profile
import com.valsaro.familycontrols.activity.coppa.ProfileCoppaConsentActivity

class CoppaProfilesConsumer<T>(val activity: ProfileCoppaConsentActivity) : io.reactivex.functions.Consumer<T> {

    override fun accept(it: T) {
        val profiles = it as List<Profile>
        activity.profileCoppaAdapter.submitList(profiles)
        activity.setProgressVisible(false, null)
        activity.profiles = profiles
    }
}
