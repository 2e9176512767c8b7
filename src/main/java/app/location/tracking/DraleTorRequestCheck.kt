/*
 * Decides which screen the pickup request flow opens on. A non-empty pick-me-up list leads
 * straight to an unavailable screen. Otherwise the device list is fetched and
 * ExcludeCurrentDeviceMapper removes the current device. The result then leads to either a second
 * unavailable screen or the request screen. Each fragment gets its arguments bundle before
 * DraleTorActivity.showFragment shows it.
 */
package app.location.tracking

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.draletor.location.DraleTorRequestFragment
import app.draletor.location.DraleTorUnavailableFragment
import com.dallenia.safepath.family.core.activity.draletor.DraleTorActivity
import com.dallenia.safepath.family.core.data.model.DraleTorUnavailableType
import extensions.toErrorType
import io.reactivex.functions.Consumer

internal class DraleTorRequestCheck(
    private val activity: DraleTorActivity
) : Consumer<List<*>> {
    override fun accept(pickMeUps: List<*>) {
        // A single pending request is enough to block a new one, and the return keeps the device
        // fetch from starting.
        if (pickMeUps.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_PICK_UP_UNAVAILABLE_TYPE", DraleTorUnavailableType.RequestAlreadyInProgress)
            val fragment: Fragment = DraleTorUnavailableFragment()
            fragment.arguments = bundle
            DraleTorActivity.showFragment(activity, fragment)
            return
        }

        val viewModel = activity.viewModel
        // The subscription is added to the activity's disposables, so it is disposed along with
        // them.
        activity.disposables.add(viewModel.draleTorService.getDevices()
            .map(ExcludeCurrentDeviceMapper(viewModel))
            .subscribeOn(activity.schedulerProvider.defaultDispatcher())
            .observeOn(activity.schedulerProvider.ioDispatcher())
            .subscribe({ availableDevices ->
                if (availableDevices.isEmpty()) {
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_PICK_UP_UNAVAILABLE_TYPE", DraleTorUnavailableType.NoAdultMembers)
                    val fragment: Fragment = DraleTorUnavailableFragment()
                    fragment.arguments = bundle
                    DraleTorActivity.showFragment(activity, fragment)
                } else {
                    val deviceUdid = activity.deviceUdid
                    val fragment: Fragment = DraleTorRequestFragment()
                    val bundle = Bundle()
                    // Without a UDID the fragment still gets a bundle, just an empty one.
                    if (deviceUdid != null) {
                        bundle.putString("EXTRA_DEVICE_UDID", deviceUdid)
                    }
                    fragment.arguments = bundle
                    DraleTorActivity.showFragment(activity, fragment)
                }
            }, { throwable ->
                timber.log.Timber.i("Error retrieving available adults list from server")
                // Unlike OnRequestListError, this error dialog has no dismiss listener, so the
                // activity stays open.
                activity.setProgressVisible(false, null)
                activity.showErrorDialog(throwable.toErrorType(), null)
            }))
    }
}
