/*
 * Shows the list of safe zones in a swipe-to-refresh list and opens the management screen, either
 * for an existing zone or for a new one. onCreate binds the layout, builds the adapter with
 * theme-resolved fill and stroke colours and hands the activity to eventBus. onStart and the
 * main-thread onEvent handlers call loadSafeZones. Each load runs SafeZoneListLoader and delivers
 * its result to SafeZonesListConsumer, and its subscription is held in disposables until
 * onDestroy. Refresh events that arrive during a pull-to-refresh are deferred through
 * refreshRunnable, and creating a zone is gated by comparing the stored zone count with the
 * account's maximum.
 */
package com.dallenia.safepath.family.core.activity.safezone;

import android.content.Intent;
import com.common.ui.dialogs.DialogHelper;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.settings.model.TaggedEvent;
import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.analytics.userprops.AnalyticsTracker;
import app.ui.binding.SwipeRefreshBinding;
import app.ui.binding.ToolbarBinding;
import app.model.result.ErrorResult;
import app.family.devicetracking.ToolbarBuilder;
import activitybase.BaseActivity;
import app.safezone.listeners.AddZoneClickListener;
import app.safezone.listeners.DeviceSafeZoneViewModel;
import app.safezone.listeners.ErrorToZeroMapper;
import app.safezone.listeners.LoadSafeZonesTask;
import app.safezone.listeners.MaxSafeZonesMapper;
import app.safezone.listeners.RefreshListener;
import app.safezone.listeners.SafeZoneListLoader;
import app.safezone.listeners.SafeZonesListConsumer;
import app.safezone.listeners.ThrowableLogger;
import app.ui.util.UnsetValues;
import app.ui.util.DispatcherProvider;
import app.map.api.MapFactory;

import b.g.a.j;
import b.l.e.x.h;

import b3.d.a.c;
import b3.d.a.l;

import com.dallenia.safepath.family.core.adapter.SafeZonesAdapter;
import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeFeature;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.text.Collator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import s2.b0.a.f;

import io.reactivex.internal.operators.single.SingleFromCallable;

public class SafeZonesActivity extends BaseActivity implements SafeZonesAdapter.ZoneListener {

  public static final int DEFAULT_VALUE = 0;

  public SwipeRefreshBinding binding;
  public SafeZonesAdapter zonesAdapter;
  public DeviceSafeZoneViewModel safeZoneStore;
  public c eventBus;
  public j imageLoader;
  public MapFactory mapStyleProvider;
  public DispatcherProvider schedulerProvider;
  public AnalyticsTracker analytics;
  /**
   * Holds each subscription made by loadSafeZones so that onDestroy can dispose of them together.
   */
  public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  /**
   * Orders zones first by how many profiles they have, with more profiles first, and then by name
   * using the default-locale Collator.
   */
  public static class SafeZoneSortKey implements Comparable<SafeZoneSortKey> {
    public SafeZone safeZone;
    public List<Profile> profiles;

    public SafeZoneSortKey(SafeZone safeZone, List<Profile> profiles) {
      this.safeZone = safeZone;
      this.profiles = profiles;
    }

    @Override
    public int compareTo(SafeZoneSortKey o) {
      // Example: this key has 2 profiles and o has 3, so the result is 1 and this key sorts after
      // o. With equal counts, the names decide, so "Home" comes before "School".
      return
        (o.profiles.size() > profiles.size()) ? 1 :
        (o.profiles.size() < profiles.size()) ? -1 :
          Collator
            .getInstance(Locale.getDefault())
            .compare(safeZone.getName(), o.safeZone.getName());
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || SafeZoneSortKey.class != obj.getClass()) {
        return false;
      }
      SafeZoneSortKey that = (SafeZoneSortKey) obj;
      // Both the zone and its profile list must match; hashCode hashes the same two fields.
      return Objects.equals(safeZone, that.safeZone) &&
        Objects.equals(profiles, that.profiles);
    }

    @Override
    public int hashCode() {
      return Objects.hash(safeZone, profiles);
    }
  }

  @Override
  public void setupViews() {
    // Sets the toolbar title and turns on up navigation; the settings are made on the builder
    // before apply().
    ToolbarBuilder toolbarBuilder = ToolbarBuilder.from(this);
    toolbarBuilder.setTitle(StringResources.safezones_toolbar_title);
    toolbarBuilder.homeAsUpEnabled = true;
    toolbarBuilder.apply();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection comes first because the code below dereferences injected fields such as
    // safeZoneStore, imageLoader, mapStyleProvider and eventBus.
    getActivityComponent().injectSafeZones(this);
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(LayoutIds.activity_safezones, null, false);
    // id is updated before each lookup, so if a view is missing, the exception at the end names
    // the last ID tried.
    int id = ViewIds.safezone_create_area_button;
    Button createAreaButton = (Button) view.findViewById(id);
    if (createAreaButton != null) {
      id = ViewIds.safezone_degraded_content;
      Group degradedContent = (Group) view.findViewById(id);
      if (degradedContent != null) {
        id = ViewIds.safezone_description;
        TextView description = (TextView) view.findViewById(id);
        if (description != null) {
          id = ViewIds.safezone_marker_image;
          ImageView markerImage = (ImageView) view.findViewById(id);
          if (markerImage != null) {
            id = ViewIds.safezones_recycler_view;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
            if (recyclerView != null) {
              id = ViewIds.swipe_refresh_layout;
              SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(id);
              if (swipeRefreshLayout != null) {
                id = ViewIds.toolbar;
                View toolbarView = view.findViewById(id);
                if (toolbarView != null) {
                  Toolbar toolbar = (Toolbar) toolbarView;
                  ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
                  id = ViewIds.topImageGuideline;
                  Guideline topImageGuideline = (Guideline) view.findViewById(id);
                  if (topImageGuideline != null) {
                    // The inflated root must be a ConstraintLayout for this cast to succeed.
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new SwipeRefreshBinding(root, createAreaButton, degradedContent, description,
                      markerImage, recyclerView, swipeRefreshLayout, toolbarBinding, topImageGuideline);
                    setContentView(root);
                    new f(binding.swipeRefresh)
                      .a(StyleIds.SafePath_SwipeRefreshLayout);
                    binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
                    TypedValue typedValueFill = new TypedValue();
                    // resolveAttribute follows references, and its resourceId is then passed to
                    // getColor, so both theme attributes must point at colour resources.
                    getTheme().resolveAttribute(AttrIds.safeZoneFillColor, typedValueFill, true);
                    TypedValue typedValueStroke = new TypedValue();
                    getTheme().resolveAttribute(AttrIds.safeZoneStrokeColor, typedValueStroke, true);
                    ViewPreloadSizeProvider sizeProvider = new ViewPreloadSizeProvider<>();
                    // With no current profile, or a profile without an ID, the adapter gets
                    // UnsetValues.UNKNOWN_PROFILE_ID.
                    Profile profile = safeZoneStore.getProfileService().get();
                    Long profileId;
                    if (profile == null || (profileId = profile.getId()) == null) {
                      profileId = UnsetValues.UNKNOWN_PROFILE_ID;
                    }
                    zonesAdapter = new SafeZonesAdapter(
                      imageLoader,
                      mapStyleProvider.getDefaultStyle(),
                      getColor(typedValueFill.resourceId),
                      getColor(typedValueStroke.resourceId),
                      this,
                      profileId
                    );
                    b.g.a.n.b.b_2 preloader = new b.g.a.n.b.b_2<>(this, zonesAdapter, sizeProvider, 7);
                    binding.listView.addOnScrollListener(preloader);
                    // Orientation 1 is vertical, and the list is not reversed.
                    binding.listView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                    // Tells the RecyclerView that item changes do not change its own size.
                    binding.listView.setHasFixedSize(true);
                    binding.listView.setAdapter(zonesAdapter);
                    binding.buttonRetry.setOnClickListener(new AddZoneClickListener(this));
                    eventBus.k(this);
                    return;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when any required view lookup returns null; the message carries the resource name of
    // that view's ID.
    throw new NullPointerException(
      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (eventBus.f(this)) {
      eventBus.m(this);
    }
    // Disposing stops pending loads from reaching SafeZonesListConsumer after the activity is
    // destroyed.
    disposables.dispose();
  }

  @l(threadMode = ThreadMode.MAIN)
  public void onEvent(TaggedEvent event) {
    // Only these two tags trigger work; any other tag is ignored.
    switch (event.tag) {
      case "DEVICES_REFRESHED":
      case "SAFEZONES_REFRESHED":
        // Any pending delayed reload is removed first, so at most one stays queued.
        binding.rootView.removeCallbacks(refreshRunnable);
        // While a pull-to-refresh is running, the reload is postponed.
        if (binding.swipeRefresh.isRefreshing()) {
          // Waits 250 ms and runs refreshRunnable instead of loading during the refresh.
          binding.rootView.postDelayed(refreshRunnable, 250L);
        } else {
          loadSafeZones();
        }
        break;
    }
  }

  @l(threadMode = ThreadMode.MAIN)
  public void onEvent(ErrorResult error) {
    // On an error with either refresh tag, the spinner is stopped, any deferred reload is dropped,
    // and the list is loaded at once.
    switch (error.message) {
      case "DEVICES_REFRESHED":
      case "SAFEZONES_REFRESHED":
        binding.swipeRefresh.setRefreshing(false);
        binding.rootView.removeCallbacks(refreshRunnable);
        loadSafeZones();
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    analytics.trackScreen(this, "AllAreasPgView", null);
  }

  @Override
  public void onStart() {
    super.onStart();
    // While a pull-to-refresh is in progress, loading is left to the event handlers.
    if (!binding.swipeRefresh.isRefreshing() ) {
      loadSafeZones();
    }
  }

  public final void loadSafeZones() {
    // SingleFromCallable calls SafeZoneListLoader on subscription, on the defaultDispatcher
    // scheduler. The result is handed to SafeZonesListConsumer on the ioDispatcher scheduler, and
    // any error goes to ThrowableLogger.
    disposables.add(
      new SingleFromCallable<>(new SafeZoneListLoader(this))
        .subscribeOn(schedulerProvider.defaultDispatcher())
        .observeOn(schedulerProvider.ioDispatcher())
        .subscribe(new SafeZonesListConsumer(this), ThrowableLogger.INSTANCE));
  }

  public final void openSafeZoneManagement(String safeZoneId) {
    // A null ID means a new zone, so only then is the limit checked; an existing zone opens
    // without it.
    if (safeZoneId == null && isMaxSafeZonesReached()) {
      DialogHelper.showUpgradePricePlanPopup(this, StringResources.upgrade_price_plan_popup_title,
        StringResources.upgrade_price_plan_popup_add_safe_zone, PricePlanUpgradeFeature.CREATE_NEW_AREA, null);
      return;
    }

    Intent i = new Intent(this, SafeZoneManagementActivity.class);
    // For a new zone, the extra is put with a null value.
    i.putExtra("EXTRA_SAFEZONE_ID", safeZoneId);
    startActivity(i);
  }

  private boolean isMaxSafeZonesReached() {
    DeviceSafeZoneViewModel viewModel = safeZoneStore;
    int safeZonesSize = viewModel.getSafeZoneService().getSafeZones().size();
    // blockingGet blocks the calling thread until the account stream yields its first item. An
    // empty stream errors in firstOrError, and any error is replaced by ErrorToZeroMapper's value.
    Object maxSafeZones = viewModel.getAccountService().get().firstOrError()
      .map(MaxSafeZonesMapper.INSTANCE)
      .onErrorResumeNext(ErrorToZeroMapper.INSTANCE)
      .blockingGet();
    // Example: with 3 stored zones and a maximum of 3, this returns true and the upgrade popup is
    // shown.
    return safeZonesSize >= ((Number) maxSafeZones).intValue();
  }

  /**
   * The same instance is posted and removed on rootView; removeCallbacks only matches this exact
   * Runnable.
   */
  public final Runnable refreshRunnable = new LoadSafeZonesTask(this);

}
