package app.family.devices;

import app.helpers.Helpers;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;

/**
 * Reacts to each emitted Account by triggering a geofence refresh and announcing that safe zones
 * changed. The account's contents are not read.
 */
public final class SafeZonesRefreshConsumer implements io.reactivex.functions.Consumer {
    public final SafeZoneRepositoryImpl context;

    public SafeZonesRefreshConsumer(SafeZoneRepositoryImpl safeZoneRepositoryImpl) {
        this.context = safeZoneRepositoryImpl;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        SafeZoneRepositoryImpl safeZoneRepositoryImpl = this.context;
        Account account = (Account) obj;
        // The geofence refresh is enqueued with false before the event is dispatched, so listeners
        // hear SAFEZONES_REFRESHED after the refresh has been queued.
        GeofenceJobIntentService.enqueueRefresh(safeZoneRepositoryImpl.context, false);
        // The event goes out on the repository's event bus under the action name
        // SAFEZONES_REFRESHED.
        Helpers.dispatchAction("SAFEZONES_REFRESHED", safeZoneRepositoryImpl.eventBus);
    }
}
