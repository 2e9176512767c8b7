/*
 * Reloads the home base device list on a swipe-to-refresh and keeps the subscription in the
 * activity's disposables.
 */
package app.homebase

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseDeviceListActivity

class DeviceListRefreshListener(private val activity: HomeBaseDeviceListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.disposables.add(activity.loadDevices()
                .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                .observeOn(activity.schedulerProvider.ioDispatcher())
                .doFinally { activity.binding.swipeRefreshLayout.isRefreshing = false }
                .subscribe(
                        {
                            // On success the list is redrawn from activity.devices, not from any
                            // value emitted by loadDevices.
                            activity.updateDeviceList(activity.devices)
                        },
                        { throwable ->
                            timber.log.Timber.e(throwable)
                            // On failure the error is logged and an empty list is shown. In both
                            // cases doFinally stops the refresh spinner.
                            activity.updateDeviceList(listOf())
                        }
                ))
    }
}
