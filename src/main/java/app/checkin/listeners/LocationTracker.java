/*
 * Runs the check-in screen's location flow: a single request first, then continuous updates that
 * keep only the most accurate fix, reverse-geocode it and stop once it is accurate enough. The
 * stored fix and address are what CheckInClickListener later sends. startLocationUpdates must run
 * before any update arrives, because the callback casts activityView and resultListener to
 * CheckInActivity and uses them. stopLocationUpdates re-enables the action button and cancels the
 * activity's pending no-location runnable.
 */
package app.checkin.listeners;

import android.location.Address;
import android.location.Location;

import app.core.PermissionChecker;
import app.events.SafeZoneStorage;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.location.LocationStore;
import app.location.LocationUtils;
import app.location.WeakLocationCallback;
import app.location.api.LocationGeocoder;
import app.ui.util.DispatcherProvider;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

import dagger.Lazy;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class LocationTracker {
    /**
     * Last geocoded address, written by AddressCallback. It is null until a lookup succeeds and is
     * set back to null when one fails.
     */
    public Address address;
    /**
     * The same wrapper is registered in startLocationUpdates and unregistered in
     * stopLocationUpdates; a different instance would not remove the registration.
     */
    public WeakLocationCallback callbackWrapper;
    public PermissionChecker config;
    public DeviceRepository repository;
    /**
     * Best fix so far, null until the first update. A lower getAccuracy counts as better.
     */
    public Location location;
    public LocationCallback locationCallback;
    public LocationGeocoder geocoder;
    public LocationStore locationClient;
    public AppSettings settings;
    public DispatcherProvider schedulers;
    public String requestName;
    public Lazy<b.u.a.f> permissionsProvider;
    /**
     * Set only by startLocationUpdates and always cast to CheckInActivity where used, so any other
     * implementation fails with ClassCastException.
     */
    public LocationHost activityView;
    public LocationUpdateListener resultListener;

    public LocationTracker(DeviceRepository repository, AppSettings settings, PermissionChecker config, Lazy<b.u.a.f> permissionsProvider, LocationStore locationClient, LocationGeocoder geocoder, DispatcherProvider schedulers, String requestName) {
        this.repository = repository;
        this.settings = settings;
        this.config = config;
        this.permissionsProvider = permissionsProvider;
        this.locationClient = locationClient;
        this.geocoder = geocoder;
        this.schedulers = schedulers;
        this.address = null;
        this.location = null;
        this.callbackWrapper = new WeakLocationCallback(this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                Location newLocation = result.E0();
                Location previous = LocationTracker.this.location;
                // Only accept fixes that improve on the best one so far
                if (previous == null || previous.getAccuracy() > newLocation.getAccuracy()) {
                    LocationTracker.this.location = newLocation;
                    CheckInActivity host = (CheckInActivity) LocationTracker.this.activityView;
                    Timber.i("onLocationUpdate: %s", LocationUtils.describe(newLocation));
                    host.pending = newLocation;
                    // The action button is enabled because there is now a location to send.
                    host.binding.actionButton.setEnabled(true);
                    host.mapController.loadAnnotations(Collections.singletonList(newLocation), null, new MapCenterAction(host));
                    SafeZoneStorage.checkSafeZones(newLocation);
                    CheckInActivity listener = (CheckInActivity) LocationTracker.this.resultListener;
                    // The wheel shows and the title hides until AddressCallback answers. A later,
                    // better fix starts another lookup, and the last answer to arrive wins.
                    listener.binding.progressWheel.setVisibility(0);
                    listener.binding.titleText.setVisibility(4);
                    LocationTracker.this.geocoder.getAddress(newLocation.getLatitude(), newLocation.getLongitude(), new app.checkin.listeners.AddressCallback(LocationTracker.this));
                    // Updates stop only after an accepted fix that LocationUtils judges good
                    // enough against the threshold 50; until then the callback keeps refining.
                    if (LocationUtils.isAccurateEnough(newLocation, 50)) {
                        LocationTracker.this.stopLocationUpdates();
                    }
                }
            }
        });
        this.requestName = requestName;
    }

    public void requestLocation(OnSuccessListener<? super b.l.a.b.i.k> successListener, OnFailureListener failureListener) {
        Task<b.l.a.b.i.k> task = this.locationClient.requestSingleLocation(createLocationRequest());
        // Listeners run on the main thread, so they can touch views directly.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, successListener);
        task.addOnFailureListener(executor, failureListener);
    }

    /**
     * A new request is built for each call. F0 receives 5 s as 5000 ms, D0 receives the settings'
     * getSchemaVersion() seconds in ms (for example, 10 gives 10000), and G0 receives 100.
     */
    public final LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        locationRequest.F0(timeUnit.toMillis(5));
        locationRequest.D0(timeUnit.toMillis(this.settings.getSchemaVersion()));
        locationRequest.G0(100);
        return locationRequest;
    }

    public void startLocationUpdates(LocationHost locationHost, LocationUpdateListener locationUpdateListener) {
        this.activityView = locationHost;
        this.resultListener = locationUpdateListener;
        CheckInActivity checkInActivity = (CheckInActivity) locationHost;
        Timber.i("onLocationUpdateStarted", new Object[0]);
        // The button stays disabled until the first accepted fix enables it.
        checkInActivity.binding.actionButton.setEnabled(false);
        // The delay is the checkInRepository's getSchemaVersion() in seconds; for example, 30
        // gives 30000 ms. The runnable fires unless stopLocationUpdates removes it first.
        checkInActivity.handler.postDelayed(checkInActivity.noLocationRunnable, TimeUnit.SECONDS.toMillis(checkInActivity.checkInRepository.getSchemaVersion()));
        this.locationClient.startLocationUpdates(createLocationRequest(), this.callbackWrapper);
    }

    public void stopLocationUpdates() {
        this.locationClient.stopLocationUpdates(this.callbackWrapper);
        LocationHost locationHost = this.activityView;
        // Guards a stop before any start, when no host exists. The callback is unregistered either
        // way.
        if (locationHost != null) {
            CheckInActivity checkInActivity = (CheckInActivity) locationHost;
            Timber.i("onLocationUpdateStopped", new Object[0]);
            checkInActivity.binding.actionButton.setEnabled(true);
            checkInActivity.handler.removeCallbacks(checkInActivity.noLocationRunnable);
        }
    }

    public interface LocationHost {
    }

    public interface LocationUpdateListener {
    }
}
