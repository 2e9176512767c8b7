/*
 * Builds a SafeZoneEvent from a location and the stored safe zones, then hands it to
 * GeofenceRefineLocationForegroundService for refinement. ACTION_REFRESH first updates geofences
 * through GeofenceManager and then checks the last known location, while ACTION_CHECK checks the
 * location carried in the intent, if there is one. Every check needs location access and a plan
 * that allows location, and dependencies are injected in onCreate before any intent is handled.
 */
package com.dallenia.safepath.family.core.geofence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.core.app.JobIntentService;

import app.family.devicetracking.DeviceHelper;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.SafeZoneRepository;
import app.location.LocationStore;
import app.location.LocationUtils;
import app.core.base.AuthenticatedService;
import app.events.GeofenceManager;
import app.events.SafeZoneEventQueue;
import app.events.SafeZoneStorage;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.data.model.SafeZoneEventType;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;
import com.dallenia.safepath.family.core.services.foreground.GeofenceRefineLocationForegroundService;

import javax.inject.Inject;

public final class GeofenceJobIntentService extends AuthenticatedService {

    public static final int jobId = 0;

    public static void enqueueRefresh(Context context, boolean forceRefresh) {
        Intent intent = new Intent(context, GeofenceJobIntentService.class);
        intent.setAction("ACTION_REFRESH");
        intent.putExtra("EXTRA_FORCE_REFRESH", forceRefresh);
        // JobIntentService ties a job id to its service class, so every enqueue for this class
        // must keep using 10021.
        JobIntentService.enqueueWork(context, GeofenceJobIntentService.class, 10021, intent);
    }

    @Inject public GeofenceManager geofenceRefresher;
    @Inject public LocationStore locationProvider;
    @Inject public SafeZoneRepository safeZoneRepository;
    @Inject public DeviceRepository deviceRepository;
    @Inject public DeviceHelper accessChecker;
    @Inject public DeviceAccessPolicy planFeatures;

    @Override
    public void handleAuthenticatedIntent(Intent i) {
        // Other actions are ignored; a CHECK without EXTRA_LOCATION passes null, so checkLocation
        // falls back to the last known location.
        if ("ACTION_CHECK".equals(i.getAction())) {
            checkLocation(i.hasExtra("EXTRA_LOCATION") ? (Location) i.getParcelableExtra("EXTRA_LOCATION") : null);
        } else if ("ACTION_REFRESH".equals(i.getAction())) {
            boolean forceRefresh = i.getBooleanExtra("EXTRA_FORCE_REFRESH", false);
            geofenceRefresher.updateGeofences(forceRefresh);
            checkLocation(null);
        }
    }

    public final void checkLocation(Location location) {
        Device device = deviceRepository.get();
        // blockingGet waits for the plan answer on this background thread; if either check fails,
        // or no location exists after the fallback, the method returns silently.
        if (accessChecker.hasLocationAccess(device) && planFeatures.allowsLocation(device.getType()).blockingGet()) {
            if (location == null) {
                location = locationProvider.getLastKnownLocation();
            }

            if (location != null) {

                if (b.l.e.x.h.F0(location)) {
                    timber.log.Timber.i("manually creating event failed | location is not good enough: %s", LocationUtils.describe(location));
                    return;
                }

                timber.log.Timber.d("manually checking safe zones with location: %s", LocationUtils.describe(location));

                // A null result sends the method to the fallback below, which can only produce an
                // OUT event.
                SafeZoneEvent event = b.l.e.x.h.i(
                    location,
                    safeZoneRepository.getSafeZones());

                if (event == null) {
                    timber.log.Timber.d("manually checking last generated event outbounds with location: %s", LocationUtils.describe(location));

                    SafeZoneRepository szr = safeZoneRepository;
                    SafeZoneEvent lastEvent;

                    // The event stored for refinement is preferred; the last sent event from the
                    // queue is used only when none is stored.
                    if ((lastEvent = SafeZoneStorage.getRefineSafeZoneEvent()) == null) {
                        lastEvent = SafeZoneEventQueue.getLastSentEvent();
                    }

                    SafeZone safeZone;
                    // An OUT event is built only when that reference event was IN, its zone still
                    // exists, and h.x0 accepts the location; for example, a reference OUT event,
                    // or an IN for a zone no longer in the repository, gives null and ends the
                    // method.
                    event = lastEvent != null
                        && lastEvent.getEvent() == SafeZoneEventType.IN
                        && (safeZone = szr.getSafeZone(lastEvent.getSafeZoneId())) != null
                        && b.l.e.x.h.x0(location, safeZone)
                        ? b.l.e.x.h.E(SafeZoneEventType.OUT, location, safeZone) : null;

                    if (event == null) {
                        timber.log.Timber.i("manually creating event failed | following location is neither inbounds of any safezone or outbounds of last event generated: %s", LocationUtils.describe(location));
                        return;
                    }
                }

                // Direct and fallback events meet the same sequence check, and a true result
                // discards the event before refinement.
                if (b.l.e.x.h.L0(event)) {
                    timber.log.Timber.i("%s | manually created event failed to validate sequence | event discarded", event.toString());
                    return;
                }

                timber.log.Timber.i("%s | manually created event is going to be refined | location: %s", event.toString(), LocationUtils.describe(location));
                GeofenceRefineLocationForegroundService.startRefine(this, event);
            }
        }
    }

    @Override
    public void onCreate() {
        getComponent().inject(this);
        super.onCreate();
    }
}
