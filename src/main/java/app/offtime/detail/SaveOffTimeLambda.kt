/*
 * Dialog callback that removes the current off time: it loads the profile, strips the entry and
 * saves it, shows progress while this runs, then navigates away on success or shows an error
 * dialog.
 */
package app.offtime.detail

import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity

class SaveOffTimeLambda(val activity: OffTimeDetailsActivity) : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        val profileId = activity.profileId
        // Throws if the activity has no off time id.
        val offTimeId = activity.offTimeId!!
        val viewModel = activity.viewModel
        // The subscription is added to the activity's disposables so the activity can dispose of
        // it.
        viewModel.profileService.getAsync(profileId)
            .flatMapCompletable(RemoveOffTimeMapper<Any, Any>(viewModel, offTimeId, profileId))
            .subscribeOn(activity.schedulerProvider.defaultDispatcher())
            .observeOn(activity.schedulerProvider.ioDispatcher())
            .doOnSubscribe(ShowProgressConsumer<Any>(activity))
            .doOnTerminate(HideProgressAction(activity))
            .subscribe(OffTimeRemovedAction(activity, profileId), SaveErrorConsumer<Any>(activity))
            .also { activity.disposables.add(it) }
    }
}
