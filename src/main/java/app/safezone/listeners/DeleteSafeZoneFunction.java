package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.data.model.SafeZone;

public final class DeleteSafeZoneFunction implements x2.o.b.l {
    public final SafeZonesActivity activity;
    public final SafeZone zone;

    public DeleteSafeZoneFunction(SafeZonesActivity activity, SafeZone zone) {
        this.activity = activity;
        this.zone = zone;
    }

    @Override
    public final Object d(Object o) {
        // Deletes the captured zone whatever the argument, and always returns null.
        SafeZonesActivity host = this.activity;
        SafeZone zone = this.zone;
        io.reactivex.disposables.CompositeDisposable disposables = host.disposables;
        DeviceSafeZoneViewModel viewModel = host.safeZoneStore;
        u2.d.b_2 deletion = viewModel.getSafeZoneService().deleteSafeZone(zone).y(viewModel.getSchedulerProvider().io()).q(viewModel.getSchedulerProvider().ui());
        // Progress, success and error handlers all target host. The subscription is kept in
        // host.disposables.
        disposables.add(deletion.n(new ShowProgressConsumer2(host)).w(new DeleteSuccessAction(host), new ShowLoadErrorConsumer(host)));
        return null;
    }
}
