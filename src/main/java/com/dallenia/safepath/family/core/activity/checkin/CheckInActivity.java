/*
 * Builds the check-in screen: onCreate inflates the layout, gathers its required views into a
 * ProgressAvatarBinding, loads the current device's avatar, asks the presenter for location
 * permission and attaches a map fragment that calls back into onMapReady. When the map arrives,
 * onMapReady stores it in mapController, places a marker for the pending location if one is held,
 * and rebuilds the toolbar so its style matches the map style. Location-service changes either
 * start a location request with success and failure listeners or show the no-location dialog. Rx
 * subscriptions live in disposables and location updates are stopped in onDestroy.
 */
package com.dallenia.safepath.family.core.activity.checkin;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import app.analytics.userprops.AnalyticsTracker;
import activitybase.SecureActivity;
import app.checkin.listeners.CheckInClickListener;
import app.checkin.listeners.MapCenterCallback;
import app.checkin.listeners.ShowNoLocationRunnable;
import app.checkin.listeners.ErrorLoggingConsumer;
import app.checkin.listeners.LocationTracker;
import app.checkin.listeners.LocationPermissionConsumer;
import app.checkin.listeners.LocationSuccessListener;
import app.checkin.listeners.LocationFailureListener;
import app.checkin.listeners.DialogSetupFunction;
import app.family.devicetracking.AvatarHelper;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.ui.binding.ProgressAvatarBinding;
import app.ui.binding.ToolbarBinding;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.LayoutIds;
import app.map.annotation.LocationAnnotationBuilder;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.map.api.MapStyle;
import app.apptentive.ApptentiveHelper;

import b.g.a.j;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.dallenia.safepath.family.core.component.DrawableAlignedButton;
import com.dallenia.safepath.family.core.data.model.Device;

import java.util.Collections;

/**
 * Acts as the map-ready callback, the listener for location setting changes and the host object
 * handed to LocationTracker.
 */
public class CheckInActivity extends SecureActivity implements MapApi.OnMapReadyCallback2, LocationTracker.LocationUpdateListener, LocationTracker.LocationHost {
    /**
     * These injected fields are filled by injectCheckIn at the start of onCreate, so no code may
     * read them before that call.
     */
    public AppSettings checkInRepository;
    public j imageLoader;
    public LocationAnnotationBuilder mapController;
    public ApptentiveHelper preferences;
    public MapFactory mapFragmentFactory;
    public LocationTracker presenter;
    public DeviceRepository deviceProvider;
    public AnalyticsTracker analytics;

    /**
     * Assigned in onCreate only after every required view is found; otherwise onCreate throws and
     * the field stays null.
     */
    public ProgressAvatarBinding binding;
    /**
     * Location to mark on the map once it is ready; onMapReady adds no marker while this is null.
     */
    public Location pending;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the permission subscription made in onCreate; cleared in onDestroy.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Built once with a reference to this activity, so the same instance can be reused wherever it
     * is needed.
     */
    public final Runnable noLocationRunnable = new ShowNoLocationRunnable(this);

    @Override
    public void setupViews() {
        // The gradient style is the default and is replaced only when a ready map shows the Hybrid
        // style.
        int statusBar = StyleIds.SafePath_Toolbar_GradientH_ColorC;
        // isReady is tested first so map.getStyle() is never reached before a map is assigned.
        if (this.mapController.isReady() && this.mapController.map.getStyle() == MapStyle.Hybrid) {
            statusBar = StyleIds.SafePath_Toolbar_Black40_ColorH;
        }

        // setupViews is called from the base class and again from onMapReady, so the toolbar is
        // rebuilt once the real map style is known.
        ToolbarBuilder builder = ToolbarBuilder.from(this);
        builder.setStyle(statusBar);
        builder.setTitle(StringResources.check_in_toolbar_title);
        builder.homeAsUpEnabled = true;
        builder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so every injected field is set before base-class
        // setup code runs.
        getActivityComponent().injectCheckIn(this);

        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout and
        // passed to setContentView.
        View rootView = getLayoutInflater().inflate(LayoutIds.activity_check_in, null, false);

        // Each lookup first stores its id in id, so when a lookup returns null the nesting stops
        // and the exception below names that exact view.
        int id = ViewIds.check_in_40HeightGuideline;
        Guideline guideline40 = (Guideline) rootView.findViewById(id);
        if (guideline40 != null) {
            id = ViewIds.check_in_47HeightGuideline;
            Guideline guideline47 = (Guideline) rootView.findViewById(id);
            if (guideline47 != null) {
                id = ViewIds.check_in_54HeightGuideline;
                Guideline guideline54 = (Guideline) rootView.findViewById(id);
                if (guideline54 != null) {
                    id = ViewIds.check_in_79HeightGuideline;
                    Guideline guideline79 = (Guideline) rootView.findViewById(id);
                    if (guideline79 != null) {
                        id = ViewIds.check_in_address_container;
                        RelativeLayout addressContainer = (RelativeLayout) rootView.findViewById(id);
                        if (addressContainer != null) {
                            id = ViewIds.check_in_address_progress_bar;
                            ProgressWheel addressProgressBar = (ProgressWheel) rootView.findViewById(id);
                            if (addressProgressBar != null) {
                                id = ViewIds.check_in_address_text_view;
                                TextView addressTextView = (TextView) rootView.findViewById(id);
                                if (addressTextView != null) {
                                    id = ViewIds.check_in_avatar_image_view;
                                    CircularImageView avatarImageView = (CircularImageView) rootView.findViewById(id);
                                    if (avatarImageView != null) {
                                        id = ViewIds.check_in_button;
                                        DrawableAlignedButton checkInButton = (DrawableAlignedButton) rootView.findViewById(id);
                                        if (checkInButton != null) {
                                            id = ViewIds.check_in_map;
                                            FrameLayout mapContainer = (FrameLayout) rootView.findViewById(id);
                                            if (mapContainer != null) {
                                                id = ViewIds.check_in_title_text_view;
                                                TextView titleTextView = (TextView) rootView.findViewById(id);
                                                if (titleTextView != null) {
                                                    id = ViewIds.toolbar;
                                                    View toolbarView = rootView.findViewById(id);
                                                    if (toolbarView != null) {
                                                        Toolbar toolbar = (Toolbar) toolbarView;
                                                        // The same Toolbar is passed as both the binding
                                                        // root and its toolbar view.
                                                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
                                                        ConstraintLayout root = (ConstraintLayout) rootView;

                                                        binding = new ProgressAvatarBinding(
                                                                root,
                                                                guideline40,
                                                                guideline47,
                                                                guideline54,
                                                                guideline79,
                                                                addressContainer,
                                                                addressProgressBar,
                                                                addressTextView,
                                                                avatarImageView,
                                                                checkInButton,
                                                                mapContainer,
                                                                titleTextView,
                                                                toolbarBinding);

                                                        setContentView(root);
                                                        analytics.trackScreen(this, "CheckInPgView", null);

                                                        Device avatar = deviceProvider.get();
                                                        // The avatar is loaded into binding.avatar, so this
                                                        // must come after binding is assigned.
                                                        AvatarHelper.loadAvatarFromUrl(imageLoader, binding.avatar, avatar.getImageUrl());

                                                        // The permission result goes to
                                                        // LocationPermissionConsumer and errors to
                                                        // ErrorLoggingConsumer; keeping the subscription in
                                                        // disposables lets onDestroy cancel it.
                                                        disposables.add(presenter.config
                                                                .requestLocationPermission(presenter.permissionsProvider.get())
                                                                .subscribe(new LocationPermissionConsumer(this), ErrorLoggingConsumer.INSTANCE));
                                                        binding.actionButton.setOnClickListener(new CheckInClickListener(this));

                                                        // The new map fragment replaces whatever is inside
                                                        // the check_in_map container.
                                                        Fragment mapFragment = mapFragmentFactory.newSupportMapFragment(false, false);
                                                        getSupportFragmentManager().beginTransaction()
                                                                .replace(ViewIds.check_in_map, mapFragment)
                                                                .commit();
                                                        // This activity is passed as the
                                                        // OnMapReadyCallback2, which is how onMapReady is
                                                        // reached.
                                                        mapFragmentFactory.loadMapFragment(this, mapFragment);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the stored id into a readable
        // resource name for the message.
        String e = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(e);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Location updates are stopped before the subscriptions are disposed, so neither keeps
        // calling back into a destroyed activity.
        presenter.stopLocationUpdates();
        disposables.dispose();
    }

    @Override
    public void onMapReady(MapApi googleMap) {
        timber.log.Timber.d("onMapReady", new Object[0]);
        // Assigned before loadAnnotations and setupViews, because setupViews reads mapController.map
        // to pick the toolbar style.
        mapController.map = googleMap;
        // The pending location is wrapped in a one-element list; MapCenterCallback is given to
        // loadAnnotations together with the annotations.
        if (null != pending)
            mapController.loadAnnotations(Collections.singletonList(pending), null,
                    new MapCenterCallback(this));
        setupViews();
    }

    @Override
    public void onBackPressed() {
        // The cancel event is logged before super.onBackPressed, which may finish the activity.
        analytics.logEvent("CheckInCancel");
        super.onBackPressed();
    }

    public final void showNoLocationError(int stringId) {
        timber.log.Timber.i("showNoLocationError", new Object[0]);
        // No dialog is built for an activity that is already finishing.
        if (!isFinishing())
            transform(new DialogSetupFunction(this, stringId));
    }

    @Override
    public void onLocationSettingsChanged(boolean hasLocationService) {
        // When location service is on, a single location request is made with success and failure
        // listeners; when it is off, the error_no_location dialog is shown instead.
        if (hasLocationService)
            presenter.requestLocation(new LocationSuccessListener(this), new LocationFailureListener(this));
        else
            this.showNoLocationError(StringResources.error_no_location);
    }
}
