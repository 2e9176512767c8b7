/*
 * Appends a received profile list to the activity's profiles and submits that list to the name
 * adapter for display.
 */
package app.coppa.consent

import com.dallenia.safepath.family.core.data.model.Profile
import com.valsaro.familycontrols.activity.coppa.DeleteProfileCoppaConsentActivity
import io.reactivex.functions.Consumer

class DeleteProfileListConsumer<T>(private val activity: DeleteProfileCoppaConsentActivity): Consumer<T> {
    override fun accept(t: T?) {
        (t as List<Profile>).let {
            // Adds instead of replacing, so each further emission accumulates onto
            // activity.profiles.
            activity.profiles.addAll(it)
            activity.profileNameAdapter.submitList(activity.profiles)
        }
    }
}
