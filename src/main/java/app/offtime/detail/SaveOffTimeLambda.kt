package app.offtime.detail

import b.a.a.d

class SaveOffTimeLambda(val outer: DeleteDialogLambda) : (d) -> Unit {

    /**
     * Loads the profile, removes the off time from it and saves it. Progress shows on subscribe,
     * and the subscription is kept in activity.disposables.
     */
    override fun invoke(it: d) {
        val activity = outer.parent.activity
        val profileId = activity.profileId
        val offTimeId = activity.offTimeId
        val viewModel = activity.viewModel
        viewModel.profileService.loadProfile(profileId)
            .flatMapCompletable(RemoveOffTimeMapper<Any, Any>(viewModel, offTimeId, profileId))
            .y(activity.schedulerProvider.defaultDispatcher())
            .q(activity.schedulerProvider.ioDispatcher())
            .doOnSubscribe(ShowProgressConsumer<Any>(activity))
            .j(HideProgressAction(activity))
            .subscribe(OffTimeRemovedAction(activity, profileId), SaveErrorConsumer<Any>(activity))
            .also { activity.disposables.b(it) }
    }
}
