/*
 * Pull-to-refresh handler that refreshes the account on the io scheduler and delivers the outcome
 * on the ui scheduler, where RefreshCompleteAction runs or LogErrorConsumer logs the failure.
 */
package app.safezone.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final SafeZonesActivity activity;

    public RefreshListener(SafeZonesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {
        io.reactivex.disposables.CompositeDisposable disposables = activity.disposables;
        DeviceSafeZoneViewModel viewModel = activity.safeZoneStore;
        io.reactivex.Completable refresh = viewModel.getAccountService().refreshAccount().subscribeOn(viewModel.getSchedulerProvider().io()).observeOn(viewModel.getSchedulerProvider().ui());
        // Adding the subscription to the activity's CompositeDisposable ties it to that container,
        // so disposing the container cancels an unfinished refresh.
        disposables.add(refresh.subscribe(new RefreshCompleteAction(activity), LogErrorConsumer.INSTANCE));
    }
}
