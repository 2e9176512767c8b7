/*
 * Assigns devices to a home profile when clicked. The profile fetch, the assignment and the
 * progress display run in one Rx chain, and its subscription is held in the activity's
 * disposables.
 */
package app.homebase

import android.view.View
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseDeviceListActivity
import com.dallenia.safepath.family.core.data.model.ProfileDevice
import io.reactivex.Single
import unnamed.HomeBaseDeviceListRunnable

class DeviceListClickListener(private val activity: HomeBaseDeviceListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The preselected ids are read once, at click time, so later selection changes in the
        // adapter do not reach this chain.
        val preselectedIds = activity.listAdapter.preselectedIds
        // Progress is shown on subscribe, and errors go to AssignErrorHandler.
        // HomeBaseDeviceListRunnable(0) runs through doFinally after success, error or disposal.
        activity.disposables.add(activity.viewModel.run {
            // The same profile is fetched twice and both copies are handed on together.
            Single.zip(
                    Single.fromCallable { profileService.getProfile(activity.profileId) },
                    Single.fromCallable { profileService.getProfile(activity.profileId) },
                    ProfilePairJoiner)
                    .flatMapCompletable(AssignDevicesFunction(this, preselectedIds,
                            ArrayList<ProfileDevice>().apply {
                                // This list holds every loaded device not in preselectedIds. For
                                // example, devices A, B and C with A preselected give B and C.
                                addAll(activity.devices.filterNot { it in preselectedIds })
                            }))
        }.subscribeOn(activity.schedulerProvider.defaultDispatcher())
                .observeOn(activity.schedulerProvider.ioDispatcher())
                .doOnSubscribe(ShowProgressConsumer(activity))
                .doFinally(HomeBaseDeviceListRunnable(0, activity))
                .subscribe(
                        HomeBaseDeviceListRunnable(1, activity),
                        AssignErrorHandler(activity)))
    }
}
