/*
 * Shows one device's location on a Google map and asks the server to locate that device. onCreate
 * looks up the device from the cached id in the intent, wires a ChildLocationController to the
 * bottom panel and registers it with a LocationTracker. Once the map is ready,
 * refreshChildLocation sends a locate request and starts a 30-second wait. The result arrives as a
 * local broadcast, received while the activity is resumed, carrying either coordinates, which are
 * cached and shown, or a sentinel pair that stands for an error code. Request failures, the
 * timeout and a missing device all reach the tracker as ErrorCodeException codes.
 */
package com.telleria.circlehome.ui.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telleria.circlehome.logic.ErrorCodeException;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.app.auth.TokenStore;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.model.location.LocationInfo;
import com.telleria.circlehome.model.location.LocationTracker;
import com.telleria.circlehome.net.ChildLocatorApi;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.HelpActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppConfig;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.valsaro.familycontrols.R;

import lib.common.async.task.SyncCommand;
import lib.common.async.task.PreSaveTask;
import lib.common.async.task.TaskChain;
import java.lang.ref.WeakReference;

public class MapsActivity extends BaseToolbarActivity
        implements
        OnMapReadyCallback
{

    private static final String TAG = MapsActivity.class.getCanonicalName();
    private DeviceInfo device;
    private LocationTracker locationTracker;
    private ChildLocationController locationController;
    /**
     * Wait task of the latest refresh; a location broadcast, a locate failure or a back press
     * cancels it.
     */
    private SyncCommand<Boolean> locateTask;

    private BroadcastReceiver updateReceiver;
    private IntentFilter updateFilter;
    /**
     * Zero until the first real refresh starts; the receiver uses it to measure how long a
     * location took to arrive.
     */
    private Long refreshStartTime = 0L;

    private void refreshChildLocation() {
        // Resets the tracker before every attempt, including the early-return path below.
        locationTracker.reset(this);

        final String action = getIntent().getAction();
        if ("com.telleria.circlehome.ACTION_NOTIFYLOCATIONUPDATED".equalsIgnoreCase(action)) {
            AppUtils.notifyLocationUpdated(getApplicationContext(), getIntent());
            // Clearing the action makes later refreshes, such as the bottom button, send a real
            // locate request instead of replaying this intent.
            getIntent().setAction(null);
            Logger2.d(TAG, "waitForRefresh returning early - bg refresh");
            return;
        }

        // The locate request is sent from inside the task, so the 30-second wait begins right
        // after the request.
        locateTask = new WaitForRefreshTask(this, locationTracker);

        TaskChain task = new PreSaveTask();
        task.add(locateTask);
        task.execute(this);
        // The receiver subtracts this start time from the arrival time.
        refreshStartTime = System.currentTimeMillis();
    }

    /**
     * Sends the locate request, then sleeps 30 seconds; when the task completes, it reports error
     * 3 to the tracker as a timeout.
     */
    private static class WaitForRefreshTask extends SyncCommand<Boolean> {

        /**
         * A weak reference keeps the task from holding the activity alive during the sleep.
         */
        private WeakReference<MapsActivity> activityRef;
        private LocationTracker tracker;

        @Override
        protected void onCancelled() {
            Logger2.d(TAG, "waitForRefresh onCancelled");
            super.onCancelled();
        }

        private WaitForRefreshTask(final MapsActivity activity, LocationTracker tracker) {
            this.activityRef = new WeakReference<>(activity);
            this.tracker = tracker;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Logger2.d(TAG, "waitForRefresh doInBackground");
            MapsActivity activity = activityRef.get();
            activity.startLocateChild();

            try {
                Logger2.d(TAG, "Going to sleep");
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                Logger2.d(TAG, "waitForRefresh catch block " + e.toString());
            }
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Logger2.d(TAG, "waitForRefresh onPostExecute: 30000ms is up");
            tracker.error(activityRef.get(), new ErrorCodeException(3));
            super.onPostExecute(result);
        }
    }

    @Override
    protected boolean disableBgRefreshInThisActivity() {
        return true;
    }

    private void registerForAsyncUpdates(boolean registering) {
        Logger2.d(TAG, "registerForAsyncUpdates mLocationUpdatedReceiver " + registering);
        LocalBroadcastManager lbk = LocalBroadcastManager.getInstance(getApplicationContext());

        // Unregisters any earlier receiver first, so at most one is registered; passing false just
        // clears both fields.
        if (updateReceiver != null) {
            Logger2.d(TAG, "unregister previous receiver");
            lbk.unregisterReceiver(updateReceiver);
        }

        updateReceiver = null;
        updateFilter = null;
        if (registering) {
            updateReceiver = new LocationUpdateReceiver();
            // Listens for the same location-updated action that refreshChildLocation checks in the
            // launching intent.
            updateFilter = new IntentFilter("com.telleria.circlehome.ACTION_NOTIFYLOCATIONUPDATED");
            lbk.registerReceiver(updateReceiver, updateFilter);
        }
    }

    private void startLocateChild() {
        Context context = getApplicationContext();
        String cId = AppConfig.getCircleId(context);
        // The request uses the trimmed form of the device uid, and the receiver compares incoming
        // ids against the same trimmed form.
        final String deviceId = AppUtils.trimMacAddr(device.getUid());
        // The requesting id is the configured app id with _CIRCLEHOME appended.
        final String requestingAppId = AppConfig.getAppId(context) + "_CIRCLEHOME";
        String token = TokenStore.getToken(context);

        ChildLocatorApi.locateChild(context,
                new ResponseCallback() {
                    @Override
                    public void onFailure(String response) {
                        Logger2.d(TAG, "onFailure locateChild error: " + response);
                        locationTracker
                                .error(MapsActivity.this, new ErrorCodeException(3, response));
                        // Cancels the pending wait, since the failure has already been reported to
                        // the tracker.
                        MapsActivity.this.locateTask.cancel(true);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Success is only logged; the coordinates reach the screen through the
                        // location broadcast.
                        Logger2.d(TAG, "onSuccess locateChild result: " + response);
                    }
                },
                cId,
                deviceId,
                requestingAppId,
                token
        );
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_maps;
    }

    @Override
    protected void initViews() {
        setToolbar(new ToolbarBuilder().setTitle(R.string.feature_location));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), HelpActivity.class);
                intent.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", R.string.location_help_title);
                intent.putExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID", R.string.location_help_description);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stops a pending wait before leaving the screen.
        if (locateTask != null && locateTask.isRunning()) {
            locateTask.cancel(true);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View bottomContainer = findViewById(R.id.bottomContainer);

        View bottomList = findViewById(R.id.bottomList);
        FrameLayout loading_view = findViewById(
                com.intercom.input.gallery.R.id.loading_view);

        ImageView icon = bottomList.findViewById(com.google.firebase.R.id.icon);
        TextView initial = bottomList.findViewById(R.id.initial);
        LinearLayout listitem = bottomList.findViewById(R.id.listitem);
        TextView label = listitem.findViewById(R.id.label);
        TextView description = listitem.findViewById(R.id.description);
        Button button = bottomList.findViewById(R.id.button);

        Context context = getApplicationContext();
        Intent intent = getIntent();
        // The device selector sets this extra; when the cache yields no device, the tracker gets
        // error 2 below and the map is not loaded.
        String deviceId = intent.getStringExtra("com.telleria.circlehome.EXTRA_DEVICEID");
        Logger2.d(TAG, "id to get device: " + deviceId);
        CacheMediator cache = CacheMediator.getInstance();
        device = cache.getCachedDevice(deviceId);
        UiHelper.setImgDrawableHelper(context, cache.getDeviceOwner(device), icon, initial);
        {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same listener is handed to the controller below, together with the
                    // button.
                    MapsActivity.this.refreshChildLocation();
                }
            };
            button.setOnClickListener(clickListener);

            locationController = new ChildLocationController(label, description, button, clickListener,
                    this, device, loading_view, icon, bottomContainer);
        }
        locationTracker = new LocationTracker(device);
        // The controller is registered before the null check, so even error 2 reaches it.
        locationTracker.addController(locationController);
        if (device == null) {
            locationTracker.error(MapsActivity.this, new ErrorCodeException(2, "mCurrDevice is null"));
        } else {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // onMapReady follows asynchronously and starts the first refresh.
            mapFragment.getMapAsync(this);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        Logger2.d(TAG, "onMapReady");
        // Hands the map to the controller before the first locate request is sent.
        locationController.setMap(googleMap);

        refreshChildLocation();
    }

    @Override
    protected void onPause() {
        // Together with onResume, this limits broadcast delivery to the time the activity is in
        // the foreground.
        registerForAsyncUpdates(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerForAsyncUpdates(true);
    }

    private class LocationUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing coordinate extras default to 3.0 each, which falls into the error-sentinel
            // case below as code 3.
            Double lat = intent.getDoubleExtra("com.telleria.circlehome.EXTRA_LATITUDE", 3.0d);
            Double lon = intent.getDoubleExtra("com.telleria.circlehome.EXTRA_LONGITUDE", 3.0d);
            Long time = intent.getLongExtra("com.telleria.circlehome.EXTRA_TIMESTAMP", 3L);
            String deviceId = intent.getStringExtra("com.telleria.circlehome.EXTRA_DEVICEID");

            if (device == null) {
                Logger2.d(TAG, "onReceive device null");
                return;
            }
            // Ids are compared case-insensitively against the trimmed device uid; a null id or
            // another device's update is ignored.
            if (deviceId != null && deviceId.equalsIgnoreCase(AppUtils.trimMacAddr(device.getUid()))) {
            } else {
                Logger2.d(TAG, "Got response from different device than the one you're checking");
                return;
            }

            if (locateTask != null) {
                // Any broadcast for this device, whether an error or a position, cancels the
                // pending 30-second wait.
                locateTask.cancel(true);
            }

            // Equal latitude and longitude of 1.0, 0.0 or 3.0 carry an error code instead of a position
            if (lat.equals(lon) && (lat == 1.0 || lat == 0.0 || lat == 3.0)) {
                // Example: lat = lon = 0.0 gives code 0 and lat = lon = 1.0 gives code 1, while
                // lat 1.0 with lon 0.0 are unequal and are shown as a position.
                int error = 3;
                if (lat == 1.0) {
                    error = 1;
                } else if (lat == 0.0) {
                    error = 0;
                } else if (lat == 3.0) {
                    error = 3;
                }
                locationTracker.error(MapsActivity.this, new ErrorCodeException(error));
            } else {
                LocationInfo location = new LocationInfo();
                location.setLatitude(lat);
                location.setLongitude(lon);
                location.setTime(time);

                CacheMediator cache = CacheMediator.getInstance();
                // The cache is keyed by the full uid, not by the trimmed id used for matching.
                cache.updateLocation(device.getUid(), location);
                locationTracker.loadText(MapsActivity.this, true, location.toString());
                Logger2.d(TAG, "MapsActivity onReceive location updated: " + location);

                // Measures from the latest refresh start; skipped while no real locate request has
                // been sent, for example when only the launching intent was replayed.
                if (!refreshStartTime.equals(0L)) {
                    Long refreshTime = System.currentTimeMillis() - refreshStartTime;
                    Logger2.d(TAG, "MapsActivity onReceive child location took: " + refreshTime + "ms");
                    // The elapsed time is passed to the crash reporter wrapped in an Exception;
                    // nothing is thrown.
                    AppUtils.triggerCrashReport(new Exception("Time taken to receive successful child location: " + refreshTime + "ms"));
                }
            }
        }
    }

}
