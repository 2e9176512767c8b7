package app.family.history.di

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.helpers.Helpers
import app.ui.util.WearHelper
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService
import u2.d.e0.f

/**
 * Pull-to-refresh handler. It chains the account refresh, the pick-me-up refresh and the locate
 * request for old locations into one subscription, which is kept in the fragment's disposables.
 */
class RefreshListener(val fragment: FamilyHubFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val disposables = fragment.disposables
        val viewModel = fragment.getViewModel()
        val accountRefresh = Helpers.observeOnUi(
            viewModel.schedulerProvider,
            viewModel.accountService.refresh().y(viewModel.schedulerProvider.io()),
            "accountService.refresh()\u2026n(schedulerProvider.ui())"
        )
        val draleTorRefresh = fragment.getViewModel().draleTorService.refresh()
        disposables.b(accountRefresh
            .e(draleTorRefresh)
            .e(fragment.getViewModel().sendLocateToOldLocations())
            .w(u2.d.e0.a {
                // The activity is null if the fragment has detached by completion. In that case
                // the geofence and wear updates are skipped.
                fragment.activity?.run {
                    GeofenceJobIntentService.enqueue(this, false)
                    WearHelper.update(this)
                }
            }, RefreshErrorConsumer))
    }

    /**
     * Refresh failures are only logged. Nothing is retried or shown.
     */
    object RefreshErrorConsumer : f<Throwable> {
        override fun accept(throwable: Throwable) {
            d3.a.a.d.p(throwable)
        }
    }
}
