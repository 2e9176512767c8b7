package app.accountholder.callbacks

import com.dallenia.safepath.family.core.data.model.Profile
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

/**
 * Common [Consumer] implementation for handling an empty list of profiles.
 */
class EmptyProfilesConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<List<Profile>> {

    override fun accept(it: List<Profile>) {
        val next = it
        val next1 = activity
        // An empty list opens the main screen and finishes this activity. Otherwise the linked
        // check chooses, via CoppaNavigationConsumer, between the COPPA introduction and an
        // unknown error.
        if (next.isEmpty()) {
            next1.openMainActivity()
            next1.finish()
        } else {
            // the linked check is wrapped together with the progress-hiding action
            next1.disposables.add(next1.overrideDeviceHelper.isTmobileLinked().subscribeOn(next1.schedulerProvider.defaultDispatcher()).observeOn(next1.schedulerProvider.ui()).doFinally(ActivityProgressRunnable(next1)).subscribe(CoppaNavigationConsumer(next1), ActivityErrorConsumer(next1)))
        }
    }
}
