/*
 * Shows the family history timeline, filtered by profile, by device and by day. onResume or a pull
 * to refresh calls refreshAll, which refreshes devices and profiles and hands them to
 * EventsConsumer. That consumer loads the events, DaySelectorConsumer caches them in eventsByDate
 * and loads the profile's devices, and ProfileEventsConsumer updates the device filter and
 * displays the result. Selecting a day re-filters the cached map through presenter.filterHistory
 * without reloading. All subscriptions share one CompositeDisposable, which is cleared with the
 * view and disposed with the fragment.
 */
package app.family.history.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.family.core.base.main.R;
import app.ui.lists.HistoryDeviceFilterAdapter;
import app.ui.lists.ProfileFilterAdapter;
import app.history.slider.HistoryItemCallback;
import app.history.slider.HistorySliderAdapter;
import app.history.slider.ItemActionHandler;
import app.ui.binding.FrameHolderBinding;
import app.ui.binding.RecyclerListBinding2;
import app.family.devicetracking.DegradedStateHelper;
import app.base.TrackedFragment;
import app.ui.util.WearHelper;
import app.ui.dayselector.DaySelectedListener;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity;
import com.dallenia.safepath.family.core.activity.history.DaySelectorViewContainer;
import com.dallenia.safepath.family.core.activity.history.FamilyHistoryActivity;
import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.component.SwipeRefreshLayoutTouchOptimized;
import com.dallenia.safepath.family.core.data.model.DaySelectorDay;
import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Single;

/**
 * The fields are public so the consumer and runnable classes of this package can read and update
 * them.
 */
public class HistoryFragment extends TrackedFragment implements ProfileFilterAdapter.OnProfileFilterListener, DaySelectorViewContainer.DaySelectorListener, DaySelectedListener, HistoryDeviceFilterAdapter.SelectionListener, ItemActionHandler, HistoryItemCallback {
    public static final int noPosition = 0;
    public b.g.a.j swipeRefresh;
    public DaySelectorViewContainer daySelector;
    public HistorySliderAdapter eventAdapter;
    public FamilyHistoryProvider presenter;
    public Gson gson;
    public RecyclerListBinding2 binding;
    public ProfileFilterAdapter profileAdapter;
    public HistoryDeviceFilterAdapter deviceFilterAdapter;
    /**
     * Null until the first successful event load. refreshAll, showEvents and LoadErrorConsumer
     * treat null as "first load" and non-null as "reload with data already on screen".
     */
    public Map<String, List<HistoryItemEntry>> eventsByDate;
    public DegradedStateHelper emptyStateView;
    /**
     * Profile requested through EXTRA_PROFILE_ID; stays null when the arguments lack that key.
     */
    public Long profileId;
    /**
     * clear() in onDestroyView cancels running loads but leaves the container reusable; after
     * dispose() in onDestroy, RxJava disposes anything added to it straight away.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public final void refreshAll() {
        // The spinner doubles as the "refresh in progress" flag that onResume and showEvents
        // check.
        this.binding.swipeRefresh.setRefreshing(true);
        // On a first load the days are disabled because there is nothing to pick yet; with cached
        // data the selector only shows a loading state.
        if (this.eventsByDate == null) {
            this.daySelector.setDaysEnabled(false);
        } else {
            this.daySelector.showLoading();
        }
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        FamilyHistoryProvider familyHistoryProvider = this.presenter;
        io.reactivex.Completable refreshDevices = familyHistoryProvider.deviceService.refreshAllDevices();
        Single profiles = familyHistoryProvider.profileService.refresh().andThen(familyHistoryProvider.profileService.getAllAsync()).map(VisibleProfilesSorter.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNull(profiles, "profileService.refresh()\u2026      )\n                }");
        // The device refresh has to complete before profiles are refreshed and read; if it fails,
        // the profile steps never run and the error reaches LoadErrorConsumer, which stops the
        // spinner.
        Single request = refreshDevices.andThen(profiles).subscribeOn(familyHistoryProvider.schedulerProvider.io());
        // HomeProfileFilter drops profiles of home type before EventsConsumer sees the list.
        compositeDisposable.add(b.d.b.a.a.i(familyHistoryProvider.schedulerProvider, request, "refreshDevices().andThen\u2026n(schedulerProvider.ui())").map(HomeProfileFilter.INSTANCE)
                .subscribe(new EventsConsumer(this), new LoadErrorConsumer(this)));
    }

    public final void showEvents(List<HistoryItemEntry> events) {
        // Skips display while nothing is cached and a refresh is running, so an empty result
        // cannot bring up the no-events state before the first load ends.
        if (this.eventsByDate == null && this.binding.swipeRefresh.isRefreshing()) {
            return;
        }
        if (events.size() > 0) {
            this.eventAdapter.submitList(events);
            // Posted so the scroll runs after the list has taken the new items.
            this.binding.secondaryList.post(new ScrollToTopRunnable(this));
            this.emptyStateView.setSectionVisibility(false, false, false);
            updateFilterState(this.profileAdapter.getSelectedProfile());
        } else {
            // Empty results show the no-events state and clear the list; the avatar flag is
            // re-synced through a post as well.
            this.emptyStateView.showEmptyState(R.string.family_history_no_events, R.drawable.ic_activity_no_events);
            this.eventAdapter.submitList(Collections.emptyList());
            this.binding.secondaryList.post(new ReloadTimelineRunnable(this));
        }
    }

    public final void loadDevicesForProfile(Profile profile, boolean clearExisting) {
        // A null profile, such as no current selection, loads nothing.
        if (profile != null) {
            io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
            FamilyHistoryProvider familyHistoryProvider = this.presenter;
            Long id = profile.getId().longValue();
            // lastOrError waits for the device stream to complete and takes its last list; a
            // stream that completes without emitting fails with NoSuchElementException, which
            // ErrorLogger only logs.
            Single devices = familyHistoryProvider.deviceService.observeDevicesByProfile(id).lastOrError().map(NonRouterDeviceFilter.INSTANCE).map(new PricedDeviceFilter(familyHistoryProvider));
            kotlin.jvm.internal.Intrinsics.checkNotNull(devices, "deviceService.getAllByPr\u2026{ it.name }\n            }");
            Single items = devices.map(DeviceItemMapper.INSTANCE).subscribeOn(familyHistoryProvider.schedulerProvider.io());
            compositeDisposable.add(b.d.b.a.a.i(familyHistoryProvider.schedulerProvider, items, "getAllByProfile(profileI\u2026n(schedulerProvider.ui())")
                    .subscribe(new ProfileEventsConsumer(this, clearExisting, profile), ErrorLogger.INSTANCE));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach and before any use of daySelector or presenter,
        // which no code in this class assigns.
        getDaggerComponent().inject(this);
        super.onAttach(context);
        this.daySelector.setListener(this);
        // The synthetic "all" entry gets its icon and label here. EventsConsumer places it first
        // in the profile filter, and updateFilterState compares against its id.
        Profile dashboardProfile = this.presenter.allProfile;
        dashboardProfile.setImageUrl(WearHelper.resourceUri(context, R.drawable.ic_activity_all_inset).toString());
        dashboardProfile.setName(context.getString(R.string.family_history_filter_all));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null && b.containsKey("EXTRA_PROFILE_ID")) {
            this.profileId = Long.valueOf(b.getLong("EXTRA_PROFILE_ID"));
        }
        // The day selector follows this fragment's lifecycle from creation on.
        getLifecycle().addObserver(this.daySelector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View view = inflater.inflate(R.layout.fragment_family_history, container, false);
        // Id of the view currently looked up, reported if it is missing
        int viewId = R.id.history_degraded;
        View findViewById = view.findViewById(viewId);
        if (findViewById != null) {
            FrameHolderBinding frameHolderBinding = new FrameHolderBinding((FrameLayout) findViewById);
            viewId = R.id.history_devices_recycler_view;
            RecyclerView devicesListView = (RecyclerView) view.findViewById(viewId);
            if (devicesListView != null) {
                viewId = R.id.history_events_recycler_view;
                RecyclerView eventsListView = (RecyclerView) view.findViewById(viewId);
                if (eventsListView != null) {
                    viewId = R.id.history_users_recycler_view;
                    RecyclerView usersListView = (RecyclerView) view.findViewById(viewId);
                    if (usersListView != null) {
                        viewId = R.id.swipe_refresh_layout;
                        SwipeRefreshLayoutTouchOptimized swipeRefreshLayout = (SwipeRefreshLayoutTouchOptimized) view.findViewById(viewId);
                        if (swipeRefreshLayout != null) {
                            this.binding = new RecyclerListBinding2((CoordinatorLayout) view, frameHolderBinding, devicesListView, eventsListView, usersListView, swipeRefreshLayout);
                            // The style is applied to the refresh layout only after every required
                            // view was found.
                            new s2.b0.a.f(swipeRefreshLayout).a(R.style.SafePath_SwipeRefreshLayout);
                            this.binding.swipeRefresh.setOnRefreshListener(this::refreshAll);
                            int bottomMargin;
                            int topOffset;
                            // Offsets apply only inside MainActivity; other hosts get zero padding
                            // changes.
                            if (getActivity() instanceof MainActivity) {
                                // The main screen's call-to-action bar is its bottom navigation, which overlays the list.
                                View buttonCTAView = ((MainActivity) getActivity()).binding.bottomNavigationView;
                                // Measuring with 0, 0 (unspecified, no size limit) gives the bar's
                                // natural height even before layout.
                                buttonCTAView.measure(0, 0);
                                bottomMargin = buttonCTAView.getMeasuredHeight();
                                topOffset = WearHelper.statusBarHeight(getActivity());
                            } else {
                                bottomMargin = 0;
                                topOffset = 0;
                            }
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                            this.binding.tertiaryList.setLayoutManager(layoutManager);
                            // Without a current profile the host activity is finished and no
                            // adapters are built, although the root view is still returned.
                            Profile selectedProfile = this.presenter.profileService.get();
                            if (selectedProfile != null) {
                                ProfileFilterAdapter filterAdapter = this.profileAdapter = new ProfileFilterAdapter(this.swipeRefresh, this, selectedProfile.getId(), this.profileId, this.analytics);
                                this.binding.tertiaryList.setAdapter(filterAdapter);
                                HistorySliderAdapter historySliderAdapter = this.eventAdapter;
                                // Turning the score off rebinds only rows of view type 0, not the
                                // whole list.
                                if (historySliderAdapter.getShowScore()) {
                                    historySliderAdapter.setShowScore(false);
                                    int itemCount = historySliderAdapter.getItemCount();
                                    for (int position = 0; position < itemCount; position++) {
                                        if (historySliderAdapter.getItemViewType(position) == 0) {
                                            historySliderAdapter.notifyItemChanged(position);
                                        }
                                    }
                                }
                                HistorySliderAdapter historySliderAdapter2 = this.eventAdapter;
                                historySliderAdapter2.setListener(this);
                                historySliderAdapter2.setHelper(this);
                                historySliderAdapter2.setMapSubject(this.disposables);
                                LinearLayoutManager paddedLayoutManager = new LinearLayoutManager(getActivity());
                                ViewGroup eventsList = this.binding.secondaryList;
                                // The offset is added to the freshly inflated view's own padding,
                                // so recreating the view never stacks it; the last event can
                                // scroll clear of the bottom bar.
                                eventsList.setPaddingRelative(eventsList.getPaddingStart(), this.binding.secondaryList.getPaddingTop(), this.binding.secondaryList.getPaddingEnd(),
                                        this.binding.secondaryList.getPaddingBottom() + bottomMargin);
                                this.binding.secondaryList.setLayoutManager(paddedLayoutManager);
                                this.binding.secondaryList.setAdapter(this.eventAdapter);
                                if (getContext() != null) {
                                    // The value is 16 dp converted to pixels for the current
                                    // display, and is skipped when the fragment has no context.
                                    this.eventAdapter.setPendingCount((int) WearHelper.dpToPx(getContext(), 16.0F));
                                }
                                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
                                horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                                this.binding.primaryList.setLayoutManager(horizontalLayoutManager);
                                HistoryDeviceFilterAdapter devicesAdapter = this.deviceFilterAdapter = new HistoryDeviceFilterAdapter(this);
                                this.binding.primaryList.setAdapter(devicesAdapter);
                                (this.emptyStateView = new DegradedStateHelper(this.binding.appBar)).setSectionVisibility(false, true, false);
                                ViewGroup root = this.binding.root;
                                // The top offset is the status bar height, added to the root's own
                                // padding.
                                root.setPaddingRelative(root.getPaddingStart(), this.binding.root.getPaddingTop() + topOffset,
                                        this.binding.root.getPaddingEnd(), this.binding.root.getPaddingBottom());
                            } else {
                                getActivity().finish();
                            }
                            return this.binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; viewId then names the first missing
        // view.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The day selector binds to the host's views and reports day picks only inside
        // FamilyHistoryActivity.
        if (getActivity() instanceof FamilyHistoryActivity) {
            this.daySelector.bind(((FamilyHistoryActivity) getActivity()).binding);
            this.daySelector.setDaySelectedListener(this);
        }
    }

    @Override
    public void onDaySelected(DaySelectorDay day) {
        // Re-filters the events already cached for the selected profile and devices; nothing is
        // reloaded.
        showEvents(this.presenter.filterHistory(this.eventsByDate, this.profileAdapter.getSelectedProfile(), this.deviceFilterAdapter.getSelectedItems(), day));
    }

    @Override
    public void onItemSelected(HistoryItemEntry item) {
        Intent intent = new Intent(getActivity(), TripDetailsActivity.class);
        intent.putExtra("EXTRA_PROFILE_ID", item.getProfileId());
        // The event travels as Gson JSON under EXTRA_FAMILY_EVENT, so the receiving activity has
        // to parse the same FamilyEvent shape.
        intent.putExtra("EXTRA_FAMILY_EVENT", this.gson.toJson(item.getEvent()));
        startActivity(intent);
    }

    public void openLocationHistory(HistoryItemEntry item) {
        // The analytics event is logged before the location history screen opens, with the event
        // JSON, device udid and profile id as extras.
        this.analytics.logEvent("TimelineEvent");
        FamilyEvent familyEvent = item.getEvent();
        String deviceUdid = item.getDeviceUdid();
        Long profileId = item.getProfileId();
        Intent intent = new Intent(getActivity(), LocationHistoryActivity.class);
        intent.putExtra("EXTRA_FAMILY_EVENT", this.gson.toJson(familyEvent));
        intent.putExtra("EXTRA_DEVICE_UDID", deviceUdid);
        intent.putExtra("EXTRA_PROFILE_ID", profileId);
        startActivity(intent);
    }

    public final void updateFilterState(Profile profile) {
        HistorySliderAdapter historySliderAdapter = this.eventAdapter;
        // Avatars are shown only for the "all" entry, compared by id: the adapter draws the event
        // icon when showAvatar is set and the avatar when it is not. Two null ids count as equal.
        boolean showAll = !Objects.equals(profile.getId(), this.presenter.allProfile.getId());
        // Rebinds the list only when the flag actually flips; switching from "all" to a child
        // profile turns it from false to true and triggers a single full rebind.
        if (historySliderAdapter.getShowAvatar() != showAll) {
            historySliderAdapter.setShowAvatar(showAll);
            historySliderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.analytics.trackScreen(getActivity(), "TimelineActivityPgView ", null);
        // Avoids starting a second refresh while one is running; refreshAll itself turns the
        // spinner on.
        if (!this.binding.swipeRefresh.isRefreshing()) {
            refreshAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal is final and only happens when the fragment itself goes away.
        this.disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear keeps the container usable, so loads started for a recreated view still register.
        this.disposables.clear();
    }

    public void onSelectionChanged() {}

    /** Reloads the events, as a pull to refresh does. */
    @Override
    public void reloadData() {
        refreshAll();
    }
}
