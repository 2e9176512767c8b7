/*
 * Logs both bedtime off-times as JSON, with the profile ID, when the save request is subscribed.
 * It serves as the second doOnSubscribe step in the click listener's chain and reads everything
 * through that listener's activity.
 */
package app.family.parentalcontrol

import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class BedtimeSaveConsumer(
    private val listener: BedtimeContinueClickListener
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        // Gson is given ProfileOffTime as the explicit type. The values logged are the activity's
        // fields, which can differ from the entries the view model put into the patch.
        timber.log.Timber.i(
            "Saving BedTimeWeekday for profile ID %s: %s",
            listener.activity.profileId,
            listener.activity.gson.toJson(listener.activity.weeknightOffTime, ProfileOffTime::class.java)
        )
        timber.log.Timber.i(
            "Saving BedTimeWeekend for profile ID %s: %s",
            listener.activity.profileId,
            listener.activity.gson.toJson(listener.activity.weekendOffTime, ProfileOffTime::class.java)
        )
    }
}
