/*
 * Lets the user create or edit one circular safe zone: a name, a centre taken from the map camera
 * target and a radius taken from the seek bar. onCreate inflates the layout, checks that each
 * required view exists, wires the listeners and two debounced Rx pipelines (camera location to
 * address lookup, radius to warning), and loads the map fragment; onMapReady then attaches the map
 * and draws the other saved zones. On save, buildSafeZone reads the map and form, validateZone
 * checks name, radius bounds and overlap, and the presenter's map service creates or updates the
 * zone. A non-null presenter.zone means edit mode, which picks the title, analytics screen name,
 * save path and the back-press unsaved-changes check. Subscriptions live in disposables and
 * searchManager.disposable and are released in onDestroy together with location updates.
 */
package com.dallenia.safepath.family.core.activity.safezone;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import app.resources.AttrIds;
import app.resources.DrawableResources;
import app.resources.LayoutIds;
import app.resources.MenuResIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.ui.binding.MediaPlayerBinding;
import app.ui.binding.SafeZoneBinding;
import app.ui.binding.ToolbarBinding;
import app.permission.dialog.BackgroundLocationPermissionDialog;
import app.apptentive.ApptentiveHelper;
import app.location.LocationStore;
import app.location.SafeZoneSearchState;
import app.location.SearchErrorConsumer;
import app.location.SearchQueryFunction;
import app.location.SearchResultConsumer;
import app.device.settings.DeviceSettings;
import app.map.annotation.MapControllerBase;
import app.map.annotation.SafeZoneAnnotationFactory;
import app.core.LocationPermissionHelper;
import activitybase.SecureActivity;
import app.safezone.listeners.ActivityRefreshTask;
import app.safezone.listeners.AddSafeZoneCompleteAction;
import app.safezone.listeners.AddressErrorConsumer;
import app.safezone.listeners.AddressLookupFunction;
import app.safezone.listeners.AddressResultConsumer;
import app.safezone.listeners.ClearSearchClickListener;
import app.safezone.listeners.ClearTextClickListener;
import app.safezone.listeners.DropDownFocusListener;
import app.safezone.listeners.EditSafeZoneCompleteAction;
import app.safezone.listeners.ExitDialogBuilder;
import app.safezone.listeners.HideProgressErrorConsumer;
import app.safezone.listeners.LocationFailureListener;
import app.safezone.listeners.LocationPermissionClickListener;
import app.safezone.listeners.LocationSuccessListener;
import app.safezone.listeners.MapCameraUpdater;
import app.safezone.listeners.MapPositionListener;
import app.safezone.listeners.MapStyleToggleListener;
import app.safezone.listeners.NameSuggestionWatcher;
import app.safezone.listeners.PermissionGrantedCallback;
import app.safezone.listeners.RadiusSeekBarListener;
import app.safezone.listeners.RadiusWarningConsumer;
import app.safezone.listeners.SafeZoneLocationController;
import app.safezone.listeners.SearchEditorActionListener;
import app.safezone.listeners.ShowProgressConsumer;
import app.safezone.listeners.ShowSpinnerConsumer;
import app.safezone.listeners.ThrowableLogger;
import app.safezone.listeners.UpgradeErrorConsumer;
import app.safezone.listeners.ZoneRadiusHolder;
import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.map.api.LatLng2;
import app.map.api.LatLngBounds2;
import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.map.api.MapStyle;

import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class SafeZoneManagementActivity extends SecureActivity implements MapApi.OnMapReadyCallback2, SafeZoneSearchState.SearchListener, MapApi.OnStyleChangedListener, SafeZoneLocationController.SafeZoneLocationListener
{
    public static final int ZERO_VALUE = 0;

    /**
     * Injected at the start of onCreate. presenter holds the zone being edited, the location and
     * radius subjects and the location tracker, and most methods below reach services through it.
     */
    public AnalyticsTracker analyticsTracker;
    public SafeZoneSearchState searchManager;
    public SafeZoneAnnotationFactory mapController;
    public SafeZoneLocationController presenter;
    public LocationPermissionHelper lifecycleHelper;
    public MapFactory mapFragmentFactory;
    public LocationStore locationHelper;
    public ApptentiveHelper eventTracker;

    /**
     * Built in onCreate, and every view access goes through it, so nothing that touches views may
     * run before onCreate has set it. The view bound as searchAddressView holds the zone name,
     * since buildSafeZone reads the name from it.
     */
    public SafeZoneBinding binding;

    /**
     * Holds three example names that the name field shows as drop-down suggestions.
     */
    public ArrayAdapter<String> suggestionAdapter;
    /**
     * Posted 2 seconds after each non-empty edit of the address field, and removed again on the
     * next edit.
     */
    public Runnable hideSuggestionsRunnable = new ActivityRefreshTask(this);
    public TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // ignore
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removing the pending task first restarts the 2000 ms timer on every change. It
            // therefore runs only after typing pauses: edits at 0 ms and 1500 ms make it run once,
            // at about 3500 ms.
            binding.editAddressView.removeCallbacks(hideSuggestionsRunnable);
            // The marker image, which clears the search when clicked, is shown only while the
            // address field holds text.
            if (binding.editAddressView.getText().toString().length() > 0) {
                binding.imageViewMarker2.setVisibility(View.VISIBLE);
                binding.editAddressView.postDelayed(hideSuggestionsRunnable, 2000);
            } else {
                binding.imageViewMarker2.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // ignore
        }
    };
    /**
     * Owns the two pipelines from onCreate and every save request; onDestroy disposes it, which
     * ends any request still running.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Attached to and detached from the map by setCameraListeners, for both camera move and camera
     * idle events.
     */
    public MapApi.OnCameraChangeListener cameraListener = new MapPositionListener(this);
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the injected fields are set before any
        // base-class setup runs.
        getActivityComponent().injectSafeZoneManagement(this);
        super.onCreate(savedInstanceState);
        // The zone id extra puts the screen into edit mode by loading that zone into the
        // presenter; without it the presenter's zone is left unchanged.
        if (getIntent().hasExtra("EXTRA_SAFEZONE_ID")) {
            presenter.zone = presenter.mapService.getSafeZone(getIntent().getStringExtra("EXTRA_SAFEZONE_ID"));
        }
        // The layout is inflated by hand and each required view is looked up and checked. A
        // missing view fails at once with an exception that names its resource, instead of failing
        // later as a null dereference.
        View root = getLayoutInflater().inflate(LayoutIds.activity_safezone_management, null, false);
        SafeZoneAutoCompleteTextView addressField = (SafeZoneAutoCompleteTextView) root.findViewById(ViewIds.area_management_address_text_view);
        if (addressField == null) {
            throw missingView(root, ViewIds.area_management_address_text_view);
        }
        ConstraintLayout inputContainer = (ConstraintLayout) root.findViewById(ViewIds.area_management_input_container);
        if (inputContainer == null) {
            throw missingView(root, ViewIds.area_management_input_container);
        }
        ImageView locateButton = (ImageView) root.findViewById(ViewIds.area_management_locate_button);
        if (locateButton == null) {
            throw missingView(root, ViewIds.area_management_locate_button);
        }
        ConstraintLayout mapContainer = (ConstraintLayout) root.findViewById(ViewIds.area_management_map_container);
        if (mapContainer == null) {
            throw missingView(root, ViewIds.area_management_map_container);
        }
        SafeZoneAutoCompleteTextView nameField = (SafeZoneAutoCompleteTextView) root.findViewById(ViewIds.area_management_name_text_view);
        if (nameField == null) {
            throw missingView(root, ViewIds.area_management_name_text_view);
        }
        View circleView = root.findViewById(ViewIds.circleLayout);
        if (circleView == null) {
            throw missingView(root, ViewIds.circleLayout);
        }
        TextView areaSizeText = (TextView) circleView.findViewById(ViewIds.area_management_circle_area_size_text_view);
        if (areaSizeText == null) {
            throw missingView(circleView, ViewIds.area_management_circle_area_size_text_view);
        }
        ConstraintLayout circleLayout = (ConstraintLayout) circleView;
        ImageView circleImage = (ImageView) circleView.findViewById(ViewIds.area_management_circle_image_view);
        if (circleImage == null) {
            throw missingView(circleView, ViewIds.area_management_circle_image_view);
        }
        SeekBar seekBar = (SeekBar) circleView.findViewById(ViewIds.area_management_circle_seek_bar);
        if (seekBar == null) {
            throw missingView(circleView, ViewIds.area_management_circle_seek_bar);
        }
        ImageView warningArrow = (ImageView) circleView.findViewById(ViewIds.area_management_warning_arrow);
        if (warningArrow == null) {
            throw missingView(circleView, ViewIds.area_management_warning_arrow);
        }
        TextView warningText = (TextView) circleView.findViewById(ViewIds.area_management_warning_text_view);
        if (warningText == null) {
            throw missingView(circleView, ViewIds.area_management_warning_text_view);
        }
        Guideline guideline = (Guideline) circleView.findViewById(ViewIds.guideline);
        if (guideline == null) {
            throw missingView(circleView, ViewIds.guideline);
        }
        // Groups the circle overlay views; circleLayout fills both the first and third slots.
        MediaPlayerBinding circleBinding = new MediaPlayerBinding(circleLayout, areaSizeText, circleLayout, circleImage,
                seekBar, warningArrow, warningText, guideline);
        ImageView clearAddressImage = (ImageView) root.findViewById(ViewIds.clearAddressImageView);
        if (clearAddressImage == null) {
            throw missingView(root, ViewIds.clearAddressImageView);
        }
        ImageView clearNameImage = (ImageView) root.findViewById(ViewIds.clearNameImageView);
        if (clearNameImage == null) {
            throw missingView(root, ViewIds.clearNameImageView);
        }
        FrameLayout mapFrame = (FrameLayout) root.findViewById(ViewIds.map);
        if (mapFrame == null) {
            throw missingView(root, ViewIds.map);
        }
        ImageView mapStyleImage = (ImageView) root.findViewById(ViewIds.map_style_image_view);
        if (mapStyleImage == null) {
            throw missingView(root, ViewIds.map_style_image_view);
        }
        View toolbarView = root.findViewById(ViewIds.toolbar);
        if (toolbarView == null) {
            throw missingView(root, ViewIds.toolbar);
        }
        Toolbar toolbar = (Toolbar) toolbarView;
        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        binding = new SafeZoneBinding(rootLayout, addressField, inputContainer, locateButton, mapContainer, nameField,
                circleBinding, clearAddressImage, clearNameImage, mapFrame, mapStyleImage, toolbarBinding);
        // Unlike the views above, the search progress bar is not checked, so this field is null if
        // the layout lacks it.
        binding.searchProgress = (ProgressBar) root.findViewById(ViewIds.area_management_search_progress);
        setContentView(rootLayout);
        binding.imageViewAddress2.setOnClickListener(new LocationPermissionClickListener(this));
        binding.imageViewSearch.setOnClickListener(new MapStyleToggleListener(this));
        // Address search results come back to this activity, which implements the search listener.
        searchManager.listener = this;
        // Camera-target locations are debounced by 250 ms, so only the last location of a burst is
        // looked up. The lookup runs on the io scheduler and the result reaches
        // AddressResultConsumer on the UI scheduler.
        disposables.add(presenter.locationSubject.debounce(250L, TimeUnit.MILLISECONDS)
                .map(new AddressLookupFunction(presenter))
                .subscribeOn(presenter.locationService.io()).observeOn(presenter.locationService.ui())
                .subscribe(new AddressResultConsumer(this), new AddressErrorConsumer(this)));
        // Radius values are debounced the same way before RadiusWarningConsumer sees them; errors
        // on this pipeline are only logged.
        disposables.add(presenter.radiusSubject.debounce(250L, TimeUnit.MILLISECONDS)
                .subscribeOn(presenter.locationService.io()).observeOn(presenter.locationService.ui())
                .subscribe(new RadiusWarningConsumer(this), ThrowableLogger.INSTANCE));
        // The circle overlay starts fully transparent and applyRadius makes it visible.
        binding.map.controlsLayout.setAlpha(0);

        Fragment mapFragment;
        // The new map fragment replaces whatever sits in the map frame. The activity, which
        // implements OnMapReadyCallback2, is then handed to loadMapFragment with that fragment.
        mapFragment = mapFragmentFactory.newSupportMapFragment(true, false);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.map, mapFragment);
        transaction.commit();
        mapFragmentFactory.loadMapFragment(this, mapFragment);

        suggestionAdapter = new ArrayAdapter<>(this,
                LayoutIds.cell_safezone_name_suggestion,
                ViewIds.cell_safezone_name_text_view);

        binding.map.progressSeek.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
        suggestionAdapter.add(getString(StringResources.safezone_management_safezone_name_example1));
        suggestionAdapter.add(getString(StringResources.safezone_management_safezone_name_example2));
        suggestionAdapter.add(getString(StringResources.safezone_management_safezone_name_example3));
        binding.searchAddressView.setAdapter(suggestionAdapter);
        // A threshold of 0 lets the example names drop down even while the name field is empty.
        binding.searchAddressView.setThreshold(0);
        binding.searchAddressView.addTextChangedListener(new NameSuggestionWatcher(this));
        binding.searchAddressView.setOnFocusChangeListener(new DropDownFocusListener(this));
        binding.editAddressView.setThreshold(0);
        binding.editAddressView.addTextChangedListener(addressWatcher);
        binding.editAddressView.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Clears the address field and hides its marker without setting off the address watcher.
        setAddressText(null);
        // In edit mode the name field starts with the saved name, which onBackPressed later
        // compares against.
        if (presenter.hasSafeZone()) {
            binding.searchAddressView.setText(presenter.zone.getName());
        }
        binding.imageViewAddressCancel.setOnClickListener(new ClearTextClickListener(this));
        binding.imageViewMarker2.setOnClickListener(new ClearSearchClickListener(this));
    }

    /**
     * Returns the exception rather than throwing it, so each caller can write throw and the
     * compiler sees that the branch ends. The message carries the full resource name of the id.
     */
    private static NullPointerException missingView(View view, int id)
    {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Asks the presenter's tracker for a single location fix, using the presenter's location
     * request. The success and failure listeners are attached to the returned task on the same
     * executor and receive the outcome.
     */
    public final void fetchLocation()
    {
        LocationSuccessListener successListener = new LocationSuccessListener(this);
        LocationFailureListener failureListener = new LocationFailureListener(this);
        b.l.a.b.n.d0 task = (b.l.a.b.n.d0) presenter.tracker.requestSingleLocation(presenter.createLocationRequest());
        Executor executor = b.l.a.b.n.i.a;
        task.f(executor, successListener);
        task.d(executor, failureListener);
    }

    @Override
    public void setupViews()
    {
        // The title depends on the mode, and the menu holds the save item that
        // onOptionsItemSelected handles.
        ToolbarBuilder builder = ToolbarBuilder.with(this);
        builder.setTitle(presenter.hasSafeZone() ? StringResources.area_management_edit_area_title : StringResources.area_management_new_area_title);
        builder.homeAsUpEnabled = true;
        builder.setTitleEnabled(true);
        builder.menuResId = MenuResIds.menu_activity_safety_area_manager;
        builder.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        if (item.getItemId() == ViewIds.menu_save_new_safety_area) {

            // Edit mode goes through updateSafeZone. Create mode builds and validates the zone
            // itself, and a failed validation shows its dialog and sends nothing. doOnSubscribe
            // shows progress as soon as the request starts; success goes to
            // AddSafeZoneCompleteAction and errors go to UpgradeErrorConsumer.
            if (presenter.hasSafeZone()) {
                updateSafeZone();
            } else {
                SafeZone zone = buildSafeZone();
                if (validateZone(zone)) {
                    disposables.add(presenter.mapService.createSafeZone(zone)
                            .subscribeOn(presenter.locationService.io())
                            .observeOn(presenter.locationService.ui())
                            .doOnSubscribe(new ShowProgressConsumer(this))
                            .subscribe(new AddSafeZoneCompleteAction(this),
                                    new UpgradeErrorConsumer(this)));
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The centre is the camera target only when a map is attached; otherwise the Location keeps
     * its default coordinates. In edit mode the presenter's zone object is changed in place even
     * if validation later fails. In create mode each call makes a new zone with a fresh random
     * UUID. The radius is the seek bar progress.
     */
    public final SafeZone buildSafeZone() {
        Location location = new Location("MAP");
        if (mapController.hasMap()) {
            LatLng2 center = mapController.getCameraTarget();
            location.setLatitude(center.getLatitude());
            location.setLongitude(center.getLongitude());
        }
        SafeZone savedZone = presenter.zone;
        if (savedZone == null) {
            savedZone = new SafeZone();
            savedZone.setId(UUID.randomUUID().toString());
        }
        savedZone.setName(binding.searchAddressView.getText().toString());
        savedZone.setLocation(location);
        savedZone.setRadius(binding.map.progressSeek.getProgress());
        return savedZone;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The screen name sent to analytics depends on whether a zone is being edited.
        if (presenter.hasSafeZone()) {
            analyticsTracker.trackScreen(this, "SafezoneEditPgView", null);
        } else {
            analyticsTracker.trackScreen(this, "SafezoneCreatePgView", null);
        }
    }

    public final void updateSafeZone()
    {
        // Follows the same build-and-validate flow as create, but calls update and uses the
        // spinner and hide-progress consumers around the request.
        SafeZone zone = buildSafeZone();
        if (!validateZone(zone)) {
            return;
        }
        disposables.add(presenter.mapService.updateSafeZone(zone)
                .subscribeOn(presenter.locationService.io())
                .observeOn(presenter.locationService.ui())
                .doOnSubscribe(new ShowSpinnerConsumer(this))
                .subscribe(new EditSafeZoneCompleteAction(this),
                        new HideProgressErrorConsumer(this)));
    }

    /**
     * Sets the seek bar so that the radius sits at its midpoint, updates the label, feeds the
     * radius pipeline and redraws the circle. For example, radius 200 gives max 400 and progress
     * 200.
     */
    public static void applyRadius(SafeZoneManagementActivity activity, int radius, boolean showCircle)
    {
        activity.setSeekBarRadius(radius);
        activity.setRadiusLabel(radius);
        activity.presenter.radiusSubject.onNext(radius);
        activity.updateCircleVisual();
        // When showCircle is true the overlay fades from alpha 0 to 1 over 750 ms; otherwise it
        // appears at once.
        if (showCircle) {
            // Fade the circle overlay in
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(activity.binding.map.controlsLayout, "alpha", 0.0f, 1.0f));
            set.setStartDelay(0);
            set.setDuration(750).start();
        } else {
            activity.binding.map.controlsLayout.setAlpha(1.0f);
        }
    }

    @Override
    public void onMapReady(MapApi mapping)
    {
        timber.log.Timber.d("onMapReady", new Object[0]);
        // The map is attached before anything else here, because the other methods check
        // mapController.hasMap before they use it.
        mapController.attachMap(mapping);
        mapping.addOnStyleChangedListener(this);
        binding.imageViewSearch.setVisibility(View.VISIBLE);
        // The button offers the other style: a Streets map shows the satellite icon, and any other
        // style shows the default icon.
        if (mapping.getStyle() == MapStyle.Streets) {
            binding.imageViewSearch.setImageResource(DrawableResources.ic_map_satellite);
            binding.imageViewSearch.setContentDescription(getString(StringResources.map_satellite));
        } else {
            binding.imageViewSearch.setImageResource(DrawableResources.ic_map_default);
            binding.imageViewSearch.setContentDescription(getString(StringResources.map_default));
        }

        MapCameraUpdater updater = new MapCameraUpdater(this);
        // The zone being edited is removed from the list (by equals) so it is not drawn as a fixed
        // annotation; the remaining zones are loaded with MapCameraUpdater as the callback.
        List<SafeZone> annotations = presenter.mapService.getSafeZones();
        annotations.remove(presenter.zone);
        mapController.loadAnnotations(annotations, null, updater);

        // Calling this directly applies the caption style for the starting style, and also logs
        // MapChangeSuccess and sends that event when the map loads.
        onStyleChanged(mapping.getStyle());
    }

    @Override
    public void onStyleChanged(MapStyle style) {
        // Swaps the style button's icon and description, restyles the radius caption, and records
        // the style as the Type parameter, Default or Satellite.
        Bundle parameters = new Bundle();
        if (style == MapStyle.Streets) {
            binding.imageViewSearch.setImageResource(DrawableResources.ic_map_satellite);
            binding.imageViewSearch.setContentDescription(getString(StringResources.map_satellite));
            new r2.c.b_2(binding.map.titleText)
                    .a(StyleIds.SafePath_Text_Caption_ColorC);
            parameters.putString("Type", "Default");
        } else {
            binding.imageViewSearch.setImageResource(DrawableResources.ic_map_default);
            binding.imageViewSearch.setContentDescription(getString(StringResources.map_default));
            new r2.c.b_2(binding.map.titleText)
                    .a(StyleIds.SafePath_Text_Caption_ColorH);
            parameters.putString("Type", "Satellite");
        }
        // The Firebase event is logged only when a delegate exists and the user allows analytics.
        // The delegate is cast to FirebaseEventLogger, so any delegate set here must be of that
        // type. With event logging on in the device settings, each parameter is also written to
        // the debug log.
        AnalyticsTracker tracker = analyticsTracker;
        tracker.ensureInitialized();
        AnalyticsTracker.Delegate sink = tracker.delegate;
        if (sink != null) {
            FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) sink;
            if (firebaseLogger.preferences.isAnalyticsEnabled()) {
                firebaseLogger.analytics.a.d(null, "MapChangeSuccess", parameters, false, true, null);
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", new Object[]{"MapChangeSuccess"});
                    for (String key : parameters.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                new Object[]{"MapChangeSuccess", key, parameters.get(key)});
                    }
                }
            }
        }
        // This event goes to eventTracker whatever the analytics preference, and the style button
        // is then enabled again.
        eventTracker.sendEvent(this, "MapChangeSuccess");
        binding.imageViewSearch.setEnabled(true);
    }

    /**
     * Zooms to the default safe-zone radius from the general settings, not to the seek bar value,
     * and fades the circle in.
     */
    public final void zoomToCurrentRadius(LatLng2 target)
    {
        zoomToRadius(target, presenter.settings.get().getGeneral().getSafeZoneDefaultRadius(), true);
    }

    /**
     * Builds camera bounds around target for the radius and animates to them only if a map is
     * attached; with no map, nothing moves and the callback never runs. The second argument is a
     * quarter of the map frame width using integer division, so width 1080 gives 270. The callback
     * receives radius and showCircle.
     */
    public final void zoomToRadius(LatLng2 target, int radius, boolean showCircle)
    {
        timber.log.Timber.d("zoom - radius:%d", new Object[]{radius});
        ZoneRadiusHolder callback = new ZoneRadiusHolder(this, radius, showCircle);
        LatLngBounds2 cameraUpdate = b.l.e.x.h.p0(target, radius, mapFragmentFactory);
        if (mapController.hasMap()) {
            mapController.map.animateCamera(cameraUpdate, (binding.mapFrame.getWidth()/2)/2, 300, callback);
        }
    }

    public final void setSeekBarRadius(int radius)
    {
        // A maximum of twice the radius lets the user drag from 0 up to double the starting size.
        binding.map.progressSeek.setMax((int) (radius * 2));
        binding.map.progressSeek.setProgress(radius);
    }

    public final void setRadiusLabel(int radius)
    {
        binding.map.titleText.setText(DeviceUtils.formatDistance(this, radius));
    }

    public final int calculateRadius()
    {
        // The sample point lies a quarter of the frame width to the right of the centre. This
        // matches the circle drawn by updateCircleVisual when the seek bar is at its midpoint,
        // whose pixel radius is width/4. For a 1080 by 1920 frame the point is (810, 960).
        PointF point = new PointF(binding.mapFrame.getWidth() * 3.0f/4.0f,
                binding.mapFrame.getHeight()/2.0f);
        // The measured map distance is rounded and held at a minimum of 1.
        int radius = Math.max(Math.round(mapController.getDistanceToCenter(point)), 1);
        timber.log.Timber.d("calculateRadius - point: %s | radius: %s", new Object[]{point.toString(), radius});
        return radius;
    }

    /**
     * Checks run in a fixed order: name, minimum radius, maximum radius, then location and
     * overlap. The first failure shows a dialog, titled by mode, and returns false.
     */
    public final boolean validateZone(SafeZone zone)
    {
        // A name made only of spaces counts as empty after trim.
        if (TextUtils.isEmpty(zone.getName().trim())) {
            findByPair(getDialogTitle(), getString(StringResources.area_management_area_name_missing));
            return false;
        } else if (!(zone.getRadius() >= presenter.getMinRadius())) {
            int minRadius = presenter.getMinRadius();
            findByPair(getDialogTitle(), getString(StringResources.area_management_warning_minimum_radius, DeviceUtils.formatDistance(this, minRadius)));
            return false;
        } else if (!(zone.getRadius() <= presenter.getMaxRadius())) {
            int maxRadius = presenter.getMaxRadius();
            findByPair(getDialogTitle(), getString(StringResources.area_management_warning_maximum_radius, DeviceUtils.formatDistance(this, maxRadius)));
            return false;
        }
        // A zone without a location, or one that overlaps another saved zone, is rejected
        boolean areaValid = false;
        // A zone with no location stays invalid and gets the overlap message; zones from
        // buildSafeZone always carry a location.
        if (zone.getLocation() != null) {
            areaValid = true;
            for (SafeZone other : presenter.mapService.getSafeZones()) {
                boolean overlaps = false;
                if (zone.getLocation() != null && other != null && other.getLocation() != null) {
                    Location newLocation = new Location("newSafeZone");
                    newLocation.setLatitude(zone.getLocation().getLatitude());
                    newLocation.setLongitude(zone.getLocation().getLongitude());
                    Location otherLocation = new Location("safeZone");
                    otherLocation.setLatitude(other.getLocation().getLatitude());
                    otherLocation.setLongitude(other.getLocation().getLongitude());
                    float distance = newLocation.distanceTo(otherLocation);
                    float radius = zone.getRadius();
                    // Two zones overlap when the distance between centres is less than the sum of
                    // their radii, so touching circles are allowed. For example, centres 300 apart
                    // with radii 100 and 200 give 300 < 300, which is false, so the zone is
                    // accepted.
                    overlaps = distance < other.getRadius() + radius;
                }
                // A saved zone with the same id is skipped, so an edited zone is never rejected
                // for overlapping its own stored copy.
                if (overlaps && !other.getId().equals(zone.getId())) {
                    areaValid = false;
                    break;
                }
            }
        }
        if (!areaValid) {
            findByPair(getDialogTitle(), getString(StringResources.area_management_cannot_overlap_warning));
            return false;
        }
        return true;
    }

    public final String getDialogTitle()
    {
        // Uses the same mode test as setupViews, so dialog titles match the toolbar title.
        return presenter.hasSafeZone()
                ? getString(StringResources.area_management_edit_area_title)
                : getString(StringResources.area_management_new_area_title);
    }

    @Override
    public void onLocationSettingsChanged(boolean locationEnabled)
    {
        // When location is off, nothing is started and the no-location error string goes to
        // findById.
        if (locationEnabled) {
            observeLocation();
        } else {
            findById(getString(StringResources.error_no_location));
        }
    }

    public final void observeLocation()
    {
        SafeZoneLocationController controller = presenter;
        // The activity becomes the controller's listener before updates start, so the first update
        // already has somewhere to go. The same locationUpdates callback is the one onDestroy
        // stops.
        controller.listener = this;
        controller.tracker.startLocationUpdates(controller.createLocationRequest(), controller.locationUpdates);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The search subscription is disposed and set to null, and the composite is disposed. Once
        // disposed, the composite also disposes anything added to it later.
        presenter.tracker.stopLocationUpdates(presenter.locationUpdates);
        SafeZoneSearchState search = searchManager;
        io.reactivex.disposables.Disposable subscription = search.disposable;
        if (subscription != null) {
            subscription.dispose();
        }
        search.disposable = null;

        disposables.dispose();
    }

    public final void searchAddress()
    {
        // Empty address text does nothing. Otherwise the query carries the text and the current
        // camera target.
        String address = binding.editAddressView.getText().toString();
        SafeZoneSearchState search = searchManager;
        LatLng2 target = mapController.getCameraTarget();
        if (!TextUtils.isEmpty(address)) {
            SafeZoneSearchState.SearchResult query = new SafeZoneSearchState.SearchResult();
            query.query = address;
            query.resolved = true;
            query.location = target;
            io.reactivex.disposables.Disposable subscription = search.disposable;
            // Start the debounced search pipeline once, or again after it was disposed
            if (subscription == null || subscription.isDisposed()) {
                io.reactivex.subjects.PublishSubject queries = search.resultSubject;
                search.disposable = new io.reactivex.internal.operators.observable.ObservableHide<>(queries).debounce(500L, TimeUnit.MILLISECONDS)
                        .flatMap(new SearchQueryFunction(search), false, Integer.MAX_VALUE)
                        .subscribeOn(search.settings.io()).observeOn(search.settings.ui())
                        .subscribe(new SearchResultConsumer(search), new SearchErrorConsumer(search));
            }
            // The query is pushed only after the pipeline exists, because a PublishSubject drops
            // items that arrive while it has no subscriber.
            search.resultSubject.onNext(query);
        }
    }

    public final void setAddressText(String address)
    {
        // The watcher is taken off while the text is set from code, so a programmatic update
        // neither restarts the hide timer nor runs the watcher's own marker logic.
        binding.editAddressView.removeTextChangedListener(addressWatcher);
        binding.editAddressView.setText(address);
        if (address == null || address.isEmpty()) {
            binding.imageViewMarker2.setVisibility(View.GONE);
        } else {
            binding.imageViewMarker2.setVisibility(View.VISIBLE);
            // In edit mode the first non-empty address is kept on the presenter, and later
            // addresses do not overwrite it.
            if (presenter.hasSafeZone() && presenter.address == null) {
                presenter.address = address;
            }
        }
        binding.editAddressView.addTextChangedListener(addressWatcher);
    }

    public final void showPickerDialog() {
        BackgroundLocationPermissionDialog dialog = new BackgroundLocationPermissionDialog();
        // Whatever the user chooses, dismissing the dialog runs PermissionGrantedCallback.
        dialog.setDismissListener(new PermissionGrantedCallback(this));
        dialog.show(getSupportFragmentManager(), BackgroundLocationPermissionDialog.Companion.getTAG());
    }

    @Override
    public void onBackPressed() {
        // Only edit mode checks for unsaved changes; a new zone always leaves at once.
        SafeZone zone = presenter.zone;
        // Ask before leaving when an edited zone has unsaved changes
        if (zone != null && (!zone.getName().equals(binding.searchAddressView.getText().toString())
                || (mapController.getCameraTarget() != null
                        && (!(Math.abs(mapController.getCameraTarget().getLatitude() - zone.getLocation().getLatitude()) < 1e-05)
                        || !(Math.abs(mapController.getCameraTarget().getLongitude() - zone.getLocation().getLongitude()) < 1e-05)))
                || Math.max(Math.round(zone.getRadius()), 1) != calculateRadius())) {
            transform(new ExitDialogBuilder(this));
        } else {
            super.onBackPressed();
        }
    }

    /** The exit dialog's Yes: leave the editor and go back to the zone list. */
    public final void reloadSafeZones()
    {
        navigateBack();
    }

    /** Location settings are fine: start the location updates. */
    public final void requestCurrentLocation()
    {
        observeLocation();
    }

    /** Checks the location settings; the result comes back to the location listeners. */
    public final void checkLocationSettings()
    {
        // Goes through fetchLocation, which requests one location fix.
        fetchLocation();
    }

    /** The radius label follows the seek bar while it is dragged. */
    public final void updateRadiusLabel()
    {
        setRadiusLabel(binding.map.progressSeek.getProgress());
    }

    /** A dragged radius feeds the warning pipeline and redraws the circle. */
    public final void updateRadius(int radius)
    {
        // Because radiusSubject is debounced, the warning consumer sees only the value left after
        // a 250 ms pause in dragging.
        presenter.radiusSubject.onNext(radius);
        updateCircleVisual();
    }

    /** While the radius is being dragged the camera listeners are off; settling turns them on. */
    public static void setRadiusSettled(SafeZoneManagementActivity activity, boolean settled)
    {
        setCameraListeners(activity, settled);
    }

    public void navigateBack()
    {
        // A screen launched from the main screen opens the zone list before finishing; any other
        // launch just finishes and returns to the caller.
        b.l.e.x.h.y0(this);
        if (getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false)) {
            startActivity(new Intent(this, SafeZonesActivity.class));
            finish();
        } else {
            finish();
        }
    }

    public final void updateCircleVisual()
    {
        TypedValue value = new TypedValue();
        // The fill and stroke colours come from theme attributes, so the circle follows the active
        // theme.
        getTheme().resolveAttribute(AttrIds.safeZoneFillColor, value, true);
        TypedValue stroke = new TypedValue();
        getTheme().resolveAttribute(AttrIds.safeZoneStrokeColor, stroke, true);

        // The pixel radius is progress times half the frame width divided by max, multiplied in
        // long arithmetic so the product cannot overflow int. With width 1080, max 400 and
        // progress 200 this gives 200 * 540 / 400 = 270 px, and at full progress it reaches half
        // the width.
        int radius = (int) (((long)binding.map.progressSeek.getProgress() * (binding.mapFrame.getWidth()/2))/
                (long)binding.map.progressSeek.getMax());
        // The circle bitmap uses a 2 dp stroke and replaces the overlay image each time.
        Bitmap circle = b.l.e.x.h.K(radius,
                getColor(value.resourceId),
                getColor(stroke.resourceId),
                WearHelper.dpToPx(this, 2.0f));
        binding.map.playImage.setImageBitmap(circle);
    }

    public static void setCameraListeners(SafeZoneManagementActivity safeZoneManagementActivity, boolean enable) {
        // Sets or clears the same listener for both camera move and idle events; without an
        // attached map this does nothing.
        if (enable) {
            MapControllerBase controller = safeZoneManagementActivity.mapController;
            MapApi.OnCameraChangeListener listener = safeZoneManagementActivity.cameraListener;
            if (controller.hasMap()) {
                controller.map.setOnCameraMoveListener(listener);
                controller.map.setOnCameraIdleListener(listener);
            }
        } else {
            MapControllerBase controller = safeZoneManagementActivity.mapController;
            if (controller.hasMap()) {
                controller.map.setOnCameraMoveListener(null);
                controller.map.setOnCameraIdleListener(null);
            }
        }
    }
}
