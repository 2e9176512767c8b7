/*
 * Side effect after safe zones change: ignoring the emitted value, it queues a geofence refresh
 * through GeofenceJobIntentService with the repository's context and false, then passes a
 * SAFEZONES_REFRESHED ClientErrorException to the repository's eventBus.g.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;

import io.reactivex.functions.Consumer;

public final class SafeZoneRefreshConsumer implements Consumer {

    public final SafeZoneRepositoryImpl safeZoneRepository;

    public SafeZoneRefreshConsumer(SafeZoneRepositoryImpl safeZoneRepository) {
        this.safeZoneRepository = safeZoneRepository;
    }

    @Override
    public final void accept(Object obj) {
        GeofenceJobIntentService.enqueueRefresh(safeZoneRepository.context, false);
        safeZoneRepository.eventBus.g(new app.model.result.ClientErrorException("SAFEZONES_REFRESHED"));
    }
}
