/*
 * Rx consumer run with an Account. It enqueues a geofence refresh through GeofenceJobIntentService
 * using the held SafeZoneRepositoryImpl's context, then dispatches SAFEZONES_REFRESHED on that
 * repository's eventBus.
 */
package app.family.devices;

import app.helpers.Helpers;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;

public final class SafeZoneRefreshConsumer2 implements io.reactivex.functions.Consumer {

    public final SafeZoneRepositoryImpl safeZones;

    @Override
    public final void accept(Object object) {
        SafeZoneRepositoryImpl safeZones = this.safeZones;
        // The account is cast but never read; only its arrival triggers the refresh.
        Account account = (Account) object;
        GeofenceJobIntentService.enqueueRefresh(safeZones.context, false);
        Helpers.dispatchAction("SAFEZONES_REFRESHED", safeZones.eventBus);
    }

    public SafeZoneRefreshConsumer2(SafeZoneRepositoryImpl safeZoneRepositoryImpl) {
        this.safeZones = safeZoneRepositoryImpl;
    }
}
