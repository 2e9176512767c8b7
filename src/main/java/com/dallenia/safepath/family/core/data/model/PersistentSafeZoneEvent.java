package com.dallenia.safepath.family.core.data.model;

import android.location.Location;

import com.dallenia.safepath.family.core.data.database.PersistentSafeZoneEventDatabase;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;
import com.raizlabs.android.dbflow.annotation.Table;

import java.util.Date;

/**
 * A safe zone event kept in the database until it is sent: the event's plain fields, with its
 * location split into provider, latitude, longitude and accuracy.
 */
@Table(database = PersistentSafeZoneEventDatabase.class)
public class PersistentSafeZoneEvent extends b.r.a.a.g.b_2 {

    private String id;
    private String safeZoneId;
    private String safeZoneName;
    private SafeZoneEventType event;
    private SafeZoneEventOrigin origin;
    private Date date;
    private boolean hasLocation;
    private String provider;
    private double latitude;
    private double longitude;
    private float accuracy;
    private boolean doNotify;

    /** For the database loader. */
    public PersistentSafeZoneEvent() {
    }

    public PersistentSafeZoneEvent(final SafeZoneEvent safeZoneEvent) {
        id = safeZoneEvent.getId();
        safeZoneId = safeZoneEvent.getSafeZoneId();
        safeZoneName = safeZoneEvent.getSafeZoneName();
        event = safeZoneEvent.getEvent();
        origin = safeZoneEvent.getOrigin();
        date = safeZoneEvent.getDate();
        doNotify = safeZoneEvent.isDoNotify();
        final Location location = safeZoneEvent.getLocation();
        hasLocation = location != null;
        if (location != null) {
            provider = location.getProvider();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            accuracy = location.getAccuracy();
        }
    }

    /**
     * The event as it was queued, or null when the row holds no event type or safe zone (it
     * cannot be sent then).
     */
    public SafeZoneEvent toSafeZoneEvent() {
        if (event == null || safeZoneId == null) {
            return null;
        }
        final SafeZoneEvent safeZoneEvent = new SafeZoneEvent();
        safeZoneEvent.setId(id);
        safeZoneEvent.setSafeZoneId(safeZoneId);
        safeZoneEvent.setSafeZoneName(safeZoneName);
        safeZoneEvent.setEvent(event);
        safeZoneEvent.setOrigin(origin);
        safeZoneEvent.setDate(date);
        safeZoneEvent.setDoNotify(doNotify);
        if (hasLocation) {
            final Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(accuracy);
            safeZoneEvent.setLocation(location);
        }
        return safeZoneEvent;
    }
}
