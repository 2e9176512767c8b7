/*
 * Holds the state for the safe zone management screen: the zone being edited, two PublishSubjects
 * that carry map center and radius changes from listeners to subscribers, injected services, and a
 * location callback. The callback treats listener as the SafeZoneManagementActivity; each fix
 * moves that activity's map, is checked against safe zones and, once recent enough, ends updates.
 * Radius limits and the location request come from helper methods.
 */
package app.safezone.listeners;

import android.location.Location;

import app.core.PermissionChecker;
import app.events.SafeZoneStorage;
import app.family.devices.AppSettings;
import app.family.devices.SafeZoneRepository;
import app.location.LocationStore;
import app.location.LocationUtils;
import app.location.WeakLocationCallback;
import app.location.api.LocationGeocoder;
import app.map.api.LatLng2;
import app.ui.util.DispatcherProvider;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.concurrent.TimeUnit;
import io.reactivex.subjects.PublishSubject;

public class SafeZoneLocationController {

    // region Members
    public SafeZone zone;
    /**
     * A PublishSubject delivers only to observers subscribed when a value is emitted; earlier
     * center points are not replayed. MapPositionListener and LastLocationSuccessListener feed it.
     */
    public io.reactivex.subjects.PublishSubject<LatLng2> locationSubject = PublishSubject.create();
    /**
     * Fed by MapPositionListener with each recomputed radius; the same no-replay rule as
     * locationSubject holds.
     */
    public io.reactivex.subjects.PublishSubject<Integer> radiusSubject = PublishSubject.create();
    public String address = null;
    public SafeZoneLocationListener listener;
    /**
     * Wrapper around locationCallback, and the object passed to stopLocationUpdates.
     */
    public WeakLocationCallback locationUpdates;
    public b.l.a.b.i.h locationCallback;
    // endregion

    // region Injected
    public AppSettings settings;
    public SafeZoneRepository mapService;
    public LocationStore tracker;
    public PermissionChecker permissions;
    public dagger.Lazy<b.u.a.f> rxPermissions;
    public LocationGeocoder geocoder;
    public DispatcherProvider locationService;
    public s2.b.k.f context;
    // endregion

    public SafeZoneLocationController(AppSettings settings,
                                      SafeZoneRepository mapService,
                                      LocationStore tracker,
                                      PermissionChecker permissions,
                                      dagger.Lazy<b.u.a.f> rxPermissions,
                                      LocationGeocoder geocoder,
                                      DispatcherProvider locationService,
                                      s2.b.k.f context) {

        this.settings = settings;
        this.mapService = mapService;
        this.tracker = tracker;
        this.permissions = permissions;
        this.rxPermissions = rxPermissions;
        this.geocoder = geocoder;
        this.locationService = locationService;
        this.context = context;

        // Must be built before locationUpdates below, which wraps it; reversing the two would wrap
        // null.
        locationCallback = new b.l.a.b.i.h() {
            @Override
            public void a(LocationResult locationResult) {
                Location loc = locationResult.E0();
                // The cast needs listener set to a SafeZoneManagementActivity before any result
                // arrives; a null listener or another type throws here.
                SafeZoneManagementActivity activity = (SafeZoneManagementActivity) SafeZoneLocationController.this.listener;
                activity.zoomToCurrentRadius(activity.mapFragmentFactory.newLatLng(loc.getLatitude(), loc.getLongitude()));
                SafeZoneStorage.checkSafeZones(loc);
                // Stop listening once a recent enough fix has arrived
                if (LocationUtils.isRecent(loc, LocationUtils.RECENT_LOCATION_WINDOW)) {
                    SafeZoneLocationController.this.tracker.stopLocationUpdates(SafeZoneLocationController.this.locationUpdates);
                }
            }
        };
        locationUpdates = new WeakLocationCallback(locationCallback);
    }

    public boolean isLocationPermissionGranted() {
        return permissions.getLocationPermission().isForegroundLocationGranted();
    }

    public final LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        // 5 and 30 seconds become 5000 and 30000 milliseconds before being passed on.
        locationRequest.F0(TimeUnit.SECONDS.toMillis(5));
        locationRequest.D0(TimeUnit.SECONDS.toMillis(30));
        locationRequest.G0(100);
        return locationRequest;
    }

    public int getMaxRadius() {
        // Upper radius limit, read from settings on every call; RadiusWarningConsumer compares
        // radii against it.
        return settings.getCacheSize();
    }

    public int getMinRadius() {
        // Lower radius limit, also read from settings on each call.
        return settings.getMaxProfiles();
    }

    public boolean hasSafeZone() {
        // True once zone holds a value.
        return zone != null;
    }

    public interface SafeZoneLocationListener {
    }

}
