package app.family.devices;

import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;

import java.util.List;

import u2.d.b_2;

public interface SafeZoneRepository {
    /**
     * SafeZoneRepositoryImpl returns null here both for an unknown id and when no account could be
     * read.
     */
    SafeZone getSafeZone(String id);

    b_2 updateSafeZone(SafeZone safeZone);

    b_2 deleteSafeZone(SafeZone safeZone);

    b_2 sendEvents(List<SafeZoneEvent> events);

    b_2 createSafeZone(SafeZone safeZone);

    /**
     * Returns a plain List, unlike observeSafeZones, which wraps it.
     */
    List<SafeZone> getSafeZones();

    u2.d.h<List<SafeZone>> observeSafeZones();
}
