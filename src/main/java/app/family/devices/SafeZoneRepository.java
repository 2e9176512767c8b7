/*
 * Contract for safe zones: lookup by ID and a full list read synchronously, a Flowable that
 * observes the list, and Completables for create, update, delete and sending safe-zone events.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;

import java.util.List;

import io.reactivex.Completable;

public interface SafeZoneRepository {
    SafeZone getSafeZone(String id);

    Completable updateSafeZone(SafeZone safeZone);

    Completable deleteSafeZone(SafeZone safeZone);

    Completable sendEvents(List<SafeZoneEvent> events);

    Completable createSafeZone(SafeZone safeZone);

    List<SafeZone> getSafeZones();

    io.reactivex.Flowable<List<SafeZone>> observeSafeZones();
}
