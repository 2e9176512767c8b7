/*
 * Shows one child profile's dashboard as a swipe-to-refresh RecyclerView fed by an injected
 * DashboardAdapter, with a map view whose lifecycle this fragment forwards from its own callbacks.
 * onResume registers on the event bus, pushes true into visibilitySubject and calls refreshAll,
 * which reloads account, profiles, devices, usage, time-zone info and history as one chained
 * Completable. Each emission of visibilitySubject, passed through TimedRefreshMerger, reaches
 * DashboardFillConsumer, which builds the item list and hands it on to DashboardDataConsumer. When
 * the map is ready, onMapReady sets up the presenter and calls syncDevices, whose device list goes
 * to LocationListConsumer. Work tied to the view lives in disposables, which is cleared with the
 * view, while the single visibility subscription lives in visibilityDisposables until onDestroy.
 */
package app.dashboard.timelimit;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.apptentive.ApptentiveHelper;
import app.base.TrackedFragment;
import app.dashboard.adapter.DashboardAdapter;
import app.dashboard.child.ChildProfileViewHolder;
import app.dashboard.child.DriveScoreViewHolder;
import app.dashboard.child.FamilyMapViewHolder;
import app.dashboard.child.OffTimeViewHolder;
import app.dashboard.child.RewardsDashboardViewHolder;
import app.dashboard.child.TimeLimitViewHolder;
import app.dashboard.child.TimeLimitsDashboardViewHolder;
import app.devicemap.MapDeviceController;
import app.family.devicetracking.ToolbarBuilder;
import app.family.profile.ProfileDeviceHistory;
import app.history.slider.HistoryItemCallback;
import app.history.slider.HistorySliderAdapter;
import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.map.api.MapViewBase;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.settings.model.TaggedEvent;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.SwipeRefreshListBinding;
import app.ui.util.DeviceUtils;
import app.ui.util.DispatcherProvider;
import app.ui.util.WearHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dallenia.safepath.family.core.activity.child.ChildProfileMapActivity;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry;
import com.dallenia.safepath.family.core.data.model.InternetUsageListItem;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.dashboard.RewardItem;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo;
import com.dallenia.safepath.family.core.fragment.tab.dashboard.PreCacheLayoutManager;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.subjects.PublishSubject;

/**
 * Implements the callback interfaces of the dashboard view holders and the map so that
 * onCreateView can register this fragment itself as each of the adapter's listeners.
 */
public class ChildDashboardFragment extends TrackedFragment implements ChildProfileViewHolder.CheckInCallback,
        ChildProfileViewHolder.FamilyAlertCallback, OffTimeViewHolder.CountdownListener, HistoryItemCallback,
        TimeLimitViewHolder.TimeLimitActionListener, FamilyMapViewHolder.FamilyMapClickHandler,
        MapApi.OnMapReadyCallback2, FamilyMapViewHolder.FamilyMapLoadListener,
        TimeLimitsDashboardViewHolder.TimeLimitsCallback, RewardsDashboardViewHolder.RewardsCallback,
        DriveScoreViewHolder.DriveScoreClickHandler, OffTimeViewHolder.OffTimeClickHandler {

    public static final int DEFAULT_VALUE = 0;
    @Inject
    public DispatcherProvider themeHelper;
    /**
     * ViewModel factory
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Obtained in onCreate from the fragment's ViewModelStore, so it is null before onCreate and
     * outlives configuration changes.
     */
    public TimeLimitViewModel childViewModel;
    /**
     * Read by refreshAll, openProfileMap, syncDevices and the fill pipeline, so none of them may
     * run before onCreate has assigned it.
     */
    public OffTimeDashboardViewModel profileViewModel;
    /**
     * Collection of disposables - composite container.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the visibilitySubject subscription made once in onCreate; it is kept apart from
     * disposables because onDestroyView clears those, and clearing this one there would leave a
     * recreated view with no fill pipeline.
     */
    private final CompositeDisposable visibilityDisposables = new CompositeDisposable();
    @Inject
    public HistorySliderAdapter deviceAdapterHelper;
    @Inject
    public LocationMapPresenter mapController;
    @Inject public MapFactory mapViewFactory;
    /**
     * Created once in onCreate, but onCreate and onDestroy are forwarded to it from onCreateView
     * and onDestroyView, so it follows the view's lifecycle.
     */
    public MapViewBase mapView;
    @Inject
    public DashboardAdapter dashboardAdapter;
    @Inject
    public ProfileDeviceHistory profileUseCase;
    @Inject
    public ApptentiveHelper analyticsHelper;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public SwipeRefreshListBinding dashboardBinding;
    public ParentalControlTimeZoneInfo timeZoneInfo;
    @Inject
    public EventBus eventBus;
    @Inject public MapDeviceController timeZoneHelper;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives true from onResume and false from profile or account refresh events;
     * DashboardFillConsumer does not read the emitted value, it only reacts to the emission.
     */
    public final io.reactivex.subjects.PublishSubject<Boolean> visibilitySubject = PublishSubject.create();
    /**
     * Start empty; DashboardDataConsumer submits the current contents of both lists to the nested
     * adapters on every fill.
     */
    public List<InternetUsageListItem> internetUsageItems = new ArrayList<>();
    public List<RewardItem> rewardItems = new ArrayList<>();
    /**
     * onStop removes this from mainHandler, so a pending post does not run after the fragment
     * stops.
     */
    public final Runnable hideFabRunnable = new PeriodicTimerUpdater(this);
    public final Runnable delayedRunnable = new ShowLoadingRunnable(this);

    @Override
    public void reloadData() {
        // Rebuilds the host activity's toolbar with the centered-logo style each time data is
        // reloaded.
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.create(getActivity());
        toolbarBuilder.setStyle(StyleIds.SafePath_Toolbar_CenteredLogo_ColorC);
        toolbarBuilder.centeredLogo = true;
        toolbarBuilder.build();
    }

    public void openProfileMap() {
        // The analytics event is logged before the profile check, so it is recorded even when no
        // navigation follows.
        analytics.logEvent("DeviceLocationDashboardBtn");
        long profileId;
        Profile profile = profileViewModel.getProfile();
        // Returns without navigating when there is no profile or it has no id, and starts the map
        // activity only while the fragment is attached.
        if (profile != null && profile.getId() != null) {
            profileId = profile.getId();
        } else {
            return;
        }
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), ChildProfileMapActivity.class);
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
            startActivity(intent);
        }
    }

    public final void refreshAll() {
        // Runs first in the chain; onErrorComplete turns a failure into completion, so the
        // remaining refreshes still run.
        io.reactivex.Completable refreshAccountProfilesAndDevices = profileViewModel.accountService.refreshAccount()
                .onErrorComplete();
        // Array size must match the four sources assigned below, because a null slot would fail
        // the merge.
        CompletableSource[] refreshSources = new CompletableSource[4];
        OffTimeDashboardViewModel viewModel = profileViewModel;
        refreshSources[0] = viewModel.profileService.getAsync()
                .flatMapCompletable((io.reactivex.functions.Function) new ProfileDataLoader(viewModel))
                .onErrorComplete();
        refreshSources[1] = profileViewModel.deviceService.refreshAllDevices().onErrorComplete();
        refreshSources[2] = viewModel.profileService.getAsync()
                .flatMapCompletable((io.reactivex.functions.Function) new ProfileUsageLoader(viewModel))
                .onErrorComplete();
        // Unlike the other three sources, this one has no onErrorComplete, so its error ends the
        // merge, skips the history load and reaches RefreshErrorHandler.
        refreshSources[3] = profileViewModel.parentalControlsService.refreshTimeZoneInfo();
        // Subscribes to all four sources at once and completes only after each of them completes;
        // the first error terminates the whole merge.
        io.reactivex.Completable refreshSourcesCompletable = new io.reactivex.internal.operators.completable.CompletableMergeArray(refreshSources);

        ProfileDeviceHistory history = profileUseCase;
        Profile profile = history.getProfileService().get();
        Long id;
        Maybe historyMaybe;
        // History is loaded only for a profile with an id; otherwise an empty Maybe lets the chain
        // complete with nothing to load.
        if (profile != null && (id = profile.getId()) != null) {
            historyMaybe = history.loadHistory(id.longValue());
        } else {
            historyMaybe = Maybe.empty();
        }

        // Order is account refresh, then the parallel merge, then the history load with its value
        // discarded, so that ShowLoadingAction runs only after every step has completed.
        disposables.add(refreshAccountProfilesAndDevices
                .andThen(refreshSourcesCompletable.andThen(new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(historyMaybe)))
                .subscribeOn(themeHelper.defaultDispatcher())
                .observeOn(themeHelper.ioDispatcher())
                .subscribe(new ShowLoadingAction(this), new RefreshErrorHandler(this)));
    }

    /**
     * Reloads all devices and syncs the map annotations.
     */
    public final void syncDevices() {
        Object[] objArr = new Object[0];
        timber.log.Timber.i("syncAnnotations", objArr);

        OffTimeDashboardViewModel viewModel = profileViewModel;
        // fromCallable defers getAll until subscription, so the read happens on the subscribeOn
        // scheduler rather than on the caller's thread.
        io.reactivex.Single devicesSingle = Single.fromCallable(viewModel.deviceService::getAll)
                .map(new DefaultDeviceFilter(viewModel));
        // DeviceListMapper pairs the filtered list with the location-prompt flag; ON_ERROR_MISSING
        // passes any error to RxJava's global error handler as OnErrorNotImplementedException.
        disposables.add(devicesSingle
                .map(new DeviceListMapper(this))
                .subscribeOn(themeHelper.defaultDispatcher())
                .observeOn(themeHelper.ioDispatcher())
                .subscribe(new LocationListConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING));
    }

    public final void updateMapBounds(List<Device> devices, Location last) {
        LocationMapPresenter presenter = mapController;
        // A single updater instance, holding the device list, is passed as the update callback to
        // each of the three annotation managers.
        MapBoundsUpdater boundsUpdater = new MapBoundsUpdater(this, devices);
        presenter.mapDeviceAnnotationManager.loadAnnotations(devices, null, boundsUpdater);
        // Safe-zone annotations are loaded with null arguments here, so only device and
        // last-location data come from the parameters.
        presenter.safeZoneAnnotationManager.loadAnnotations(null, null, boundsUpdater);
        presenter.locationAnnotationManager.loadAnnotations(u2.d.i0.a.R(last), null, boundsUpdater);
    }

    @Override
    public void onItemSelected(HistoryItemEntry entry) {
        // The selected entry is not used; the call is made only while the fragment is attached to
        // an activity.
        if (getActivity() != null) {
            b.l.e.x.h.s1(getActivity());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (getActivity() != null && view != null) {
            int paddingStart = view.getPaddingStart();
            int paddingEnd = view.getPaddingEnd();
            // Adds the action bar height to the view's existing top padding so content starts
            // below the bar; start and end use relative padding, so right-to-left layouts keep
            // their sides.
            int paddingTop = view.getPaddingTop() + WearHelper.actionBarHeight(getActivity());
            int paddingBottom = view.getPaddingBottom();
            view.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the injected fields are already set when
        // onCreate builds the view models and the map view.
        getDaggerComponent().inject(this);

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(TimeLimitViewModel.class);
        profileViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(OffTimeDashboardViewModel.class);
        mapView = mapViewFactory.newMapView(false, false);
        // A generated id gives the map view a unique id in the hierarchy, which Android needs to
        // save and restore the view's state.
        mapView.getView().setId(View.generateViewId());

        // Subscribed once per fragment instance, so later resumes and bus events only push values
        // into the existing pipeline.
        visibilityDisposables.add(new io.reactivex.internal.operators.observable.ObservablePublishSelector<>(visibilitySubject, TimedRefreshMerger.INSTANCE)
                .subscribe(new DashboardFillConsumer(this), ErrorLogConsumer.INSTANCE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_child_dashboard, container, false);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        // viewId tracks the lookup in progress, so the exception below names the missing view; for
        // example, if the recycler is found but the swipe layout is not, it reports
        // swipe_refresh_layout.
        int viewId = ViewIds.recycler_view;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(viewId);
        if (recyclerView != null) {
            viewId = ViewIds.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(viewId);
            if (swipeRefreshLayout != null) {
                dashboardBinding = new SwipeRefreshListBinding((CoordinatorLayout) view, coordinatorLayout,
                        recyclerView, swipeRefreshLayout);

                mapView.onCreate(savedInstanceState);
                // The internet-usage sub-adapter gets its filter key and limit from the client
                // configuration service before any list is submitted.
                dashboardAdapter.getInternetUsageAdapter().setFilterKey(profileViewModel.clientConfigurationService.getSupportEmail());
                dashboardAdapter.getInternetUsageAdapter().setFilterLimit(profileViewModel.clientConfigurationService.getRetentionDays());

                DashboardAdapter adapter = dashboardAdapter;
                adapter.setCheckinListener(this);
                adapter.setCheckinCallback(this);
                adapter.setOffTimeListener(this);
                adapter.setHistoryListener(this);
                adapter.setMapListener(this);
                adapter.setMapCallback(this);
                adapter.setTimeLimitListener(this);
                adapter.setRewardsListener(this);
                adapter.setDriveScoreListener(this);
                adapter.setOffTimeNameListener(this);
                HistorySliderAdapter historySliderAdapter = deviceAdapterHelper;
                historySliderAdapter.setShowSeeDetails(false);
                adapter.setHistoryCallbacks(historySliderAdapter);
                // The helper is given the fragment's disposables, so its subscriptions are cleared
                // together with the view.
                historySliderAdapter.setMapSubject(disposables);
                historySliderAdapter.setHelper(this);
                // Stable ids must be enabled before the adapter is attached to the RecyclerView,
                // which happens below.
                adapter.setHasStableIds(true);
                if (dashboardBinding != null) {
                    dashboardBinding.recyclerView.setHasFixedSize(true);
                    // Keeps up to 20 off-screen item views ready instead of rebinding them when
                    // they scroll back.
                    dashboardBinding.recyclerView.setItemViewCacheSize(20);
                    if (getActivity() != null) {
                        RecyclerView dashboardRecycler = dashboardBinding.recyclerView;
                        FragmentActivity activity = getActivity();
                        DisplayMetrics metrics = new DisplayMetrics();
                        if (getActivity() != null) {
                            DeviceUtils.getWindowManager(getActivity()).getDefaultDisplay().getMetrics(metrics);
                        }
                        // The layout manager gets twice the display height in pixels, for example
                        // 3840 for a display 1920 pixels high.
                        dashboardRecycler.setLayoutManager(new PreCacheLayoutManager(activity, metrics.heightPixels * 2));
                    }
                    dashboardBinding.recyclerView.setAdapter(dashboardAdapter);
                    new s2.b0.a.f(dashboardBinding.swipeRefresh).a(StyleIds.SafePath_SwipeRefreshLayout);
                    dashboardBinding.swipeRefresh.setOnRefreshListener(new DashboardRefreshListener(this));
                }

                return dashboardBinding.root;
            }
        }
        // Reached only when one of the two required views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dispose is final: after this, any disposable added to either composite is disposed at
        // once.
        disposables.dispose();
        visibilityDisposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
        }
        dashboardBinding = null;
        // Clear rather than dispose, so refreshAll and syncDevices can add subscriptions again
        // once a new view is created.
        disposables.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedEvent taggedEvent) {
        if ("PROFILES_REFRESHED".equals(taggedEvent.tag) || "ACCOUNT_REFRESHED".equals(taggedEvent.tag)) {
            // While the swipe indicator is showing, no extra fill is pushed; otherwise false is
            // emitted to rebuild the list.
            if (!dashboardBinding.swipeRefresh.isRefreshing()) {
                Object[] objArr = new Object[0];
                timber.log.Timber.i("Updating dashboard", objArr);
                visibilitySubject.onNext(false);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Paired with eventBus.register in onResume, so events are handled only between resume and pause.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen(getActivity(), "ChildDashboardPgView", null);
        analyticsHelper.sendEvent(getActivity(), "ChildDashboardPgView");
        if (mapView != null) {
            mapView.onResume();
            // Reapplies the default style only when the map exists and its current style differs
            // from it.
            if (mapController.hasMap() && mapController.map.getStyle() != mapViewFactory.getDefaultStyle()) {
                mapController.map.setStyle(mapViewFactory.getDefaultStyle());
            }
        }
        FragmentActivity activity = getActivity();
        // Hides the main activity's three floating-button views while this dashboard is showing;
        // other host activities are left unchanged.
        if (activity instanceof MainActivity) {
            ActivityMainBinding binding = ((MainActivity) activity).binding;
            ImageView leftImage = binding.fabOuterRightBorder;
            ImageView rightImage = binding.fabOuterRight;
            FloatingActionButton fabButton = binding.fabCenter;
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            fabButton.setVisibility(View.GONE);
        }
        // Registration comes before the emission and refresh, so refresh events raised during
        // refreshAll are received.
        eventBus.register(this);
        visibilitySubject.onNext(true);
        refreshAll();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
        mainHandler.removeCallbacks(hideFabRunnable);
    }

    @Override
    public void onMapReady(MapApi map) {
        Object[] objArr = new Object[0];
        timber.log.Timber.i("onMapReady", objArr);
        // The map is set up before syncDevices, so the annotations loaded afterwards have a map to
        // draw on.
        mapController.setupMap(map);
        syncDevices();
    }
}
