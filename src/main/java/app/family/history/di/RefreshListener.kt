/*
 * Handles pull-to-refresh by running an account refresh, a draleTor refresh and
 * sendLocateToOldLocations in that order. Each step starts only after the previous one completes.
 * An error at any step skips the rest and is logged at warning level. Only the account refresh is
 * given io and ui schedulers here.
 */
package app.family.history.di

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.util.WearHelper
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService
import io.reactivex.functions.Consumer

class RefreshListener(val fragment: FamilyHubFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val disposables = fragment.disposables
        val viewModel = fragment.viewModel
        val accountRefresh = viewModel.accountService.refreshAccount()
            .subscribeOn(viewModel.schedulerProvider.io())
            .observeOn(viewModel.schedulerProvider.ui())
        val draleTorRefresh = viewModel.draleTorService.refresh()
        disposables.add(accountRefresh
            .andThen(draleTorRefresh)
            .andThen(viewModel.sendLocateToOldLocations())
            .subscribe({
                // Runs only while the fragment still has an activity, which is the context for the
                // geofence and wear updates.
                fragment.activity?.run {
                    GeofenceJobIntentService.enqueueRefresh(this, false)
                    WearHelper.sendAccountInfo(this)
                }
            }, RefreshErrorConsumer))
    }

    object RefreshErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            timber.log.Timber.w(throwable)
        }
    }
}
