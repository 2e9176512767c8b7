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
        u2.d.c0.b_2 disposables = activity.disposables;
        SafeZonesViewModel viewModel = activity.viewModel;
        // io scheduler goes to y and ui scheduler to q; the result of w is added to the activity
        // disposables, errors going to LogErrorConsumer.
        u2.d.b_2 refresh = viewModel.accountService.refresh().y(viewModel.schedulerProvider.io()).q(viewModel.schedulerProvider.ui());
        disposables.b(refresh.w(new RefreshCompleteAction(activity), LogErrorConsumer.INSTANCE));
    }
}
