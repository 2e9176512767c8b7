/*
 * Turns a Play services geofence transition into a SafeZoneEvent and passes it to
 * GeofenceRefineLocationForegroundService for a fresh location fix. After injection and the access
 * and plan checks, onLoggedInReceive parses the GeofencingEvent, maps its first triggering
 * geofence to a safe zone by request id, logs device and network state and builds the event.
 * Sequence, location-quality and bounds checks then decide whether to discard or refine the event,
 * and an ENTER may first flush a stored event to SafeZoneEventQueue. Errors end the call, and
 * GEOFENCE_NOT_AVAILABLE also queues a forced geofence refresh.
 */
package com.dallenia.safepath.family.core.geofence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import app.ui.util.DeviceUtils;
import app.family.devicetracking.DeviceHelper;
import app.receiver.base.LoggedInReceiver;
import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.SafeZoneRepository;
import app.location.LocationUtils;
import app.resources.StringResources;
import app.events.SafeZoneEventQueue;
import app.events.SafeZoneStorage;

import b.l.e.x.h;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.data.model.SafeZoneEventOrigin;
import com.dallenia.safepath.family.core.data.model.SafeZoneEventType;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;
import com.dallenia.safepath.family.core.services.foreground.GeofenceRefineLocationForegroundService;

import timber.log.Timber;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

public class GeofenceTransitionsBroadcastReceiver extends LoggedInReceiver {

    @Inject public AppSettings geofenceSettings;
    @Inject public SafeZoneRepository safeZoneRepository;
    @Inject public DeviceRepository deviceRepository;
    @Inject public DeviceHelper accessChecker;
    @Inject public DeviceAccessPolicy planFeatures;

    @Override
    public void onLoggedInReceive(final Context context, Intent intent) {
        // Injection must come before the repository and helper calls below, which read the
        // injected fields.
        component().injectGeofenceTransitionsReceiver(this);

        Device device = deviceRepository.get();
        // The plan check blocks the broadcast thread on blockingGet; when either check fails, only
        // an info line is logged and the transition is dropped.
        if (accessChecker.hasLocationAccess(device) && planFeatures.allowsLocation(device.getType()).blockingGet()) {

            GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
            if (geofencingEvent == null) {
                Timber.w("geofence event is null");
                return;
            }

            if (geofencingEvent.hasError()) {
                Timber.w("geofence transition error: %s",
                    geofencingEvent.getErrorCode() == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE
                        ? context.getString(StringResources.geofence_not_available)
                        : geofencingEvent.getErrorCode() == GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES
                        ? context.getString(StringResources.geofence_too_many_geofences)
                        : geofencingEvent.getErrorCode() == GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS
                        ? context.getString(StringResources.geofence_too_many_pending_intents)
                        : context.getString(StringResources.geofence_unknown_error));

                // Only this error code triggers a forced refresh; the too-many and unknown errors
                // are logged and the transition is dropped.
                if (geofencingEvent.getErrorCode() == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
                    // Geofences are no longer available: register them again
                    GeofenceJobIntentService.enqueueRefresh(context, true);
                }

                return;
            }

            SafeZone safeZone;
            List<Geofence> triggering;
            // Only the first triggering geofence is used, so when one transition covers several
            // zones the others are ignored; its request id is looked up as a safe zone id, and a
            // null or empty list gives no zone.
            safeZone = (triggering = geofencingEvent.getTriggeringGeofences()) != null
                && triggering.size() > 0
                ? safeZoneRepository.getSafeZone(triggering.get(0).getRequestId())
                : null;

            Location triggered = geofencingEvent.getTriggeringLocation();

            // Runs before the location time is copied into the event date, so the event carries
            // whatever time this call leaves in the location.
            LocationUtils.refreshStaleTimestamp(triggered);

            // A request id with no matching safe zone, or a missing location, ends the call
            // without any log.
            if (safeZone != null && triggered != null) {

                int transitionType = geofencingEvent.getGeofenceTransition();
                Timber.w("%s %s | %s",
                    transitionType == Geofence.GEOFENCE_TRANSITION_ENTER
                        ? context.getString(StringResources.geofence_transition_entered)
                        : transitionType == Geofence.GEOFENCE_TRANSITION_EXIT
                        ? context.getString(StringResources.geofence_transition_exited)
                        : context.getString(StringResources.geofence_transition_unknown),
                    safeZone.getName(), LocationUtils.describe(triggered));

                // Active network capabilities are fetched twice, once per transport test, and a
                // null result reads as not connected.
                NetworkCapabilities wifiCapabilities;
                NetworkCapabilities cellularCapabilities;
                TelephonyManager telephonyManager;

                //log transition data for later debugging
                Timber.w("LocationMode: %s" +
                    " | Speed: %s" +
                    " | WifiEnabled:%s" +
                    " | WifiConnect:%s" +
                    " | WifiLevel:%s" +
                    " | WifiSSID:%s" +
                    " | CellularConnected:%s" +
                    " | CellularOperatorName:%s" +
                    " | MobileDataEnabled:%s",
                    LocationUtils.getLocationMode(context),
                    triggered.getSpeed(),

                    DeviceUtils.isWifiEnabled(context),
                    (wifiCapabilities = DeviceUtils.getActiveNetworkCapabilities(context)) != null && wifiCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI),
                    DeviceUtils.getWifiSignalLevel(context),
                    DeviceUtils.getWifiSsid(context),

                    (cellularCapabilities = DeviceUtils.getActiveNetworkCapabilities(context)) != null && cellularCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR),
                    (telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) != null
                        ? telephonyManager.getNetworkOperatorName()
                        : null,
                    DeviceUtils.isMobileDataEnabled(context));

                SafeZoneEvent event;

                (event = new SafeZoneEvent()).setId(UUID.randomUUID().toString());
                event.setLocation(triggered);
                event.setSafeZoneId(safeZone.getId());
                event.setSafeZoneName(safeZone.getName());
                //eventType
                event.setEvent(
                    transitionType == Geofence.GEOFENCE_TRANSITION_ENTER
                        ? SafeZoneEventType.IN
                        : transitionType == Geofence.GEOFENCE_TRANSITION_EXIT
                        ? SafeZoneEventType.OUT : null);
                // Transitions other than ENTER and EXIT, such as dwell, leave the event type null;
                // the date comes from the location fix time, not from the time of receipt.
                event.setDate(new Date(triggered.getTime()));
                event.setOrigin(SafeZoneEventOrigin.API);

                // The sequence check runs first, so a discarded event is never refined or flushed,
                // even when its location is poor.
                if (h.L0(event)) {
                    Timber.i("%s | failed to validate sequence | event discarded", event.toString());
                    return;
                }

                // The quality and bounds checks come before the transition branches, so a poor or
                // out-of-bounds fix refines the event whatever its type; only events that pass
                // both checks reach the ENTER or EXIT branch.
                if (h.F0(triggered)) {
                    Timber.w("%s | location is not good enough | requesting a fresh location | location: %s",
                        event.toString(), LocationUtils.describe(triggered));

                    GeofenceRefineLocationForegroundService.startRefine(context, event);
                } else if (h.v0(event, safeZone)) {

                    Timber.w("%s | failed to validate bounds | requesting a fresh location | location: %s",
                        event.toString(), LocationUtils.describe(triggered));

                    GeofenceRefineLocationForegroundService.startRefine(context, event);
                } else if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {

                    Timber.i("%s | IN transition detected | location: %s | requesting a fresh location",
                        event.toString(), LocationUtils.describe(triggered));

                    // Within this branch the new event is always IN, so the flush rule reduces to
                    // a stored OUT for a different zone, or a stored IN for the same zone.
                    SafeZoneEvent last = SafeZoneStorage.getRefineSafeZoneEvent();
                    if (last != null) {

                        String lastSafezoneId = last.getSafeZoneId(),
                            newSafezoneId = event.getSafeZoneId();

                        SafeZoneEventType lastEvent = last.getEvent(),
                            newEvent = event.getEvent();

                        // For example, a stored OUT for zone A followed by an ENTER into zone B
                        // flushes, while a stored OUT for zone A followed by an ENTER into A again
                        // does not.
                        boolean flushEvent =
                            // entering a safe zone after leaving a different one
                            SafeZoneEventType.IN == newEvent && SafeZoneEventType.OUT == lastEvent && !Objects.equals(newSafezoneId, lastSafezoneId)
                                // entering the same safe zone again
                                || SafeZoneEventType.IN == newEvent && SafeZoneEventType.IN == lastEvent && Objects.equals(newSafezoneId, lastSafezoneId);

                        // h.J1 must also accept the stored event against the last sent one before
                        // the stored event is queued.
                        flushEvent = flushEvent && h.J1(last, SafeZoneEventQueue.getLastSentEvent());

                        if (flushEvent) {
                            Timber.i("%s | event is being flushed.", last.toString());
                            // Queued before startRefine below, so the stored event is handed over
                            // before refinement of the new one begins.
                            SafeZoneEventQueue.enqueue(last);
                        }
                    }

                    // Refinement starts whether or not a flush happened.
                    GeofenceRefineLocationForegroundService.startRefine(context, event);
                } else if (transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {

                    Timber.i("%s | OUT transition detected | location: %s | requesting a fresh location",
                        event.toString(), LocationUtils.describe(triggered));

                    // EXIT never flushes; a transition type other than ENTER or EXIT that passes
                    // both checks falls through every branch and is dropped.
                    GeofenceRefineLocationForegroundService.startRefine(context, event);
                }
            }
        } else {
            Timber.i("Geofence event discarded. PricePlan or Location features not allowed.");
        }
    }
}
