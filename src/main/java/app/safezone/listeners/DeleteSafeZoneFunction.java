/*
 * Callback that deletes the one safe zone stored at construction and routes the outcome back to
 * SafeZonesActivity: the service call runs on the io scheduler, results arrive on the ui
 * scheduler, progress shows at subscription, then the success or error handler takes over.
 */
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
        SafeZonesActivity host = this.activity;
        SafeZone zone = this.zone;
        io.reactivex.disposables.CompositeDisposable disposables = host.disposables;
        DeviceSafeZoneViewModel viewModel = host.safeZoneStore;
        // subscribeOn before observeOn: the delete runs on io, while DeleteSuccessAction and
        // ShowLoadErrorConsumer run on ui, where they touch views.
        io.reactivex.Completable deletion = viewModel.getSafeZoneService().deleteSafeZone(zone).subscribeOn(viewModel.getSchedulerProvider().io()).observeOn(viewModel.getSchedulerProvider().ui());
        // Added to the activity's CompositeDisposable, so disposing that container also cancels a
        // delete still in flight.
        disposables.add(deletion.doOnSubscribe(new ShowProgressConsumer2(host)).subscribe(new DeleteSuccessAction(host), new ShowLoadErrorConsumer(host)));
        // The argument given to d is ignored and null is returned.
        return null;
    }
}
