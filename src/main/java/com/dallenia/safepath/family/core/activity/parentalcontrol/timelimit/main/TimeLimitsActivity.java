/*
 * Lets a parent turn time limits on or off for one profile and edit separate weekday and weekend
 * limits. onCreate binds the required views, gets the presenter from the view model store and
 * reads the intent. It closes the screen when the profile or its data is missing, then builds two
 * tabs, sets the switch from stored data and creates the list adapter. onResume loads categories
 * through the presenter's category service. Once both weekday and weekend categories exist,
 * showSelectedItems builds item lists for each side once and feeds the selected tab's list to the
 * adapter. Switch and tab changes both go through refreshItemsIfReady. Every Rx subscription joins
 * one CompositeDisposable, which onDestroy disposes.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import activitybase.ProfileBaseActivity;
import app.timelimit.DontRemindSaveFunction;
import app.timelimit.ErrorConsumer;
import app.timelimit.FinishOnboardingAction;
import app.timelimit.HideProgressErrorConsumer;
import app.timelimit.OpenWeekendClickListener;
import app.timelimit.RewardOnlyDialogFunction;
import app.timelimit.SaveTimeLimitsClickListener;
import app.timelimit.ShowLoadingConsumer;
import app.timelimit.ShowProgressConsumer;
import app.timelimit.ShowSpinnerConsumer;
import app.timelimit.SkipCompleteAction;
import app.timelimit.SkipDialogFunction;
import app.timelimit.TimeLimitCategoriesConsumer;
import app.timelimit.TimeLimitsPresenter;
import app.ui.lists.TimeLimitsAdapter;
import app.analytics.userprops.AnalyticsTracker;
import app.apptentive.ApptentiveHelper;
import app.ui.binding.RecyclerTabsBinding;
import app.ui.binding.SwitchActionBinding;
import app.ui.binding.TimeLimitsBinding;
import app.ui.binding.ToolbarBinding;
import app.family.devicetracking.ToolbarBuilder;
import app.ui.util.DeviceUtils;
import app.ui.util.UnsetValues;
import app.helpers.Helpers;
import b.g.a.j;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.TimeLimitItem;

import java.util.List;

import s2.s.a0;
import s2.s.c0;
import s2.s.d0;
import s2.s.f0;
import s2.s.g0;

import io.reactivex.internal.operators.flowable.FlowableJust;
import io.reactivex.internal.operators.flowable.FlowableSwitchIfEmpty;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable;
import io.reactivex.Maybe;

import kotlin.Unit;

public class TimeLimitsActivity extends ProfileBaseActivity
        implements TabLayout.OnTabSelectedListener, CompoundButton.OnCheckedChangeListener {

    public ApptentiveHelper apptentiveHelper;

    public j requestManager;

    public AnalyticsTracker analyticsTracker;

    public c0 viewModelFactory;

    public TimeLimitsPresenter presenter;
    public TimeLimitsAdapter adapter;
    /**
     * Collects the refresh, category and save subscriptions so onDestroy can cancel them together.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public SwitchActionBinding switchBinding;
    public RecyclerTabsBinding tabsBinding;

    public boolean onboardingFlow;
    public boolean fromMain;
    public long profileId;
    public String provisionIdentifier = "";
    public TabLayout tabLayout;
    /**
     * True while the switch is being set by code rather than by the user; onCheckedChanged logs
     * enable and disable events only when it is false, and clears it after each call.
     */
    public boolean firstChange = true;
    /**
     * Threshold used by hasAnyTimeLimit: a limit counts only when it is greater than this.
     */
    public static final int ZERO = 0;

    //region Lifecycle

    @Override
    public void setupViews() {
        ToolbarBuilder builder = ToolbarBuilder.with(this);
        builder.homeAsUpEnabled = true;
        builder.setTitle(StringResources.timelimits_title);
        builder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are set before the base class's
        // creation code runs.
        getActivityComponent().injectTimeLimits(this);

        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(LayoutIds.activity_timelimits, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // Bind the required views; the id of the first missing one is reported
        int id = ViewIds.timelimits_enabled_flipper;
        ViewFlipper flipper = (ViewFlipper) view.findViewById(id);
        if (flipper != null) {
            id = ViewIds.timelimits_save;
            Button saveButton = (Button) view.findViewById(id);
            if (saveButton != null) {
                id = ViewIds.timelimits_switch;
                SwitchCompat toggle = (SwitchCompat) view.findViewById(id);
                if (toggle != null) {
                    id = ViewIds.timelimits_switch_text;
                    TextView switchText = (TextView) view.findViewById(id);
                    if (switchText != null) {
                        id = ViewIds.toolbar;
                        View toolbarView = view.findViewById(id);
                        if (toolbarView != null) {
                            Toolbar toolbar = (Toolbar) toolbarView;
                            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
                            id = ViewIds.view_timelimits_off;
                            View offView = view.findViewById(id);
                            if (offView != null) {
                                TimeLimitsBinding detailsBinding = TimeLimitsBinding.bind(offView);
                                id = ViewIds.view_timelimits_on;
                                View onView = view.findViewById(id);
                                if (onView != null) {
                                    RecyclerTabsBinding listBinding = RecyclerTabsBinding.bind(onView);
                                    switchBinding = new SwitchActionBinding((ConstraintLayout) view, layout, flipper, saveButton,
                                            toggle, switchText, toolbarBinding, detailsBinding, listBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // switchBinding is assigned only when all seven lookups succeed; otherwise id names the
        // view that failed, e.g. a missing toggle leaves id at timelimits_switch.
        if (switchBinding == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Get or create the presenter in the view model store
        c0 factory = viewModelFactory;
        g0 viewModelStore = getViewModelStore();
        String canonicalName = TimeLimitsPresenter.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The prefix plus the canonical name gives one fixed key, so every onCreate looks for the
        // presenter in the same slot.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        a0 viewModel = viewModelStore.a.get(key);
        // An existing presenter is reused, and a factory of type f0 is handed it through b().
        // Otherwise the factory creates a presenter, it is stored under the key, and a() is called
        // on any entry it replaced.
        if (TimeLimitsPresenter.class.isInstance(viewModel)) {
            if (factory instanceof f0) {
                ((f0) factory).b(viewModel);
            }
        } else {
            viewModel = factory instanceof d0 ? ((d0) factory).c(key, TimeLimitsPresenter.class) : factory.a(TimeLimitsPresenter.class);
            a0 previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.a();
            }
        }
        presenter = (TimeLimitsPresenter) viewModel;
        setContentView(switchBinding.root);

        profileId = getIntent().getLongExtra("EXTRA_PROFILE_ID", UnsetValues.UNSET_VALUE);
        onboardingFlow = getIntent().getBooleanExtra("EXTRA_ONBOARDING_FLOW", false);
        fromMain = getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false);
        // getStringExtra gives null when the extra is absent, which replaces the empty default.
        provisionIdentifier = getIntent().getStringExtra("EXTRA_PROVISION_IDENTIFIER");

        // Load profile
        Profile profile = presenter.getProfileService().getProfile(profileId);
        // A missing profile, id or data ends the screen before tabs, listeners or the adapter
        // exist, so later code here can call profile.getData() without further checks.
        if (profile == null || profile.getId() == null || profile.getData() == null)
        {
            timber.log.Timber.e("Missing Profile", new Object[0]);
            finish();
            return;
        }

        tabsBinding = switchBinding.listBinding;
        tabLayout = tabsBinding.tabLayout;
        // Show the name of the user
        Profile shownProfile = presenter.getProfileService().getProfile(profileId);
        String name = shownProfile == null || shownProfile.getName() == null ? "" : shownProfile.getName();
        switchBinding.detailsBinding.timeLimitsDescription.setText(getString(StringResources.timelimits_description, name));

        TabLayout.Tab weekdaysTab = tabLayout.newTab();
        weekdaysTab.setText(StringResources.timelimits_tab_weekdays);
        // The flag selects a tab only while none exist, so weekdays becomes position 0 and is
        // selected, and weekend becomes position 1 and is not.
        tabLayout.addTab(weekdaysTab, tabLayout.getTabCount() == 0);

        TabLayout.Tab weekendTab = tabLayout.newTab();
        weekendTab.setText(StringResources.timelimits_tab_weekend);
        tabLayout.addTab(weekendTab, tabLayout.getTabCount() == 0);

        // Registered after both tabs are added, so the initial selection does not trigger tab
        // analytics.
        tabLayout.addOnTabSelectedListener(this);

        switchBinding.toggle.setOnCheckedChangeListener(this);

        tabsBinding.titleText.setOnClickListener(new OpenWeekendClickListener(this));

        switchBinding.actionButton.setOnClickListener(new SaveTimeLimitsClickListener(this));

        // Called directly because registering a listener does not fire it; this shows the flipper
        // child that matches the switch's current state. firstChange starts true, so no event is
        // logged, and adapter is still null, so no list is filled yet.
        onCheckedChanged(switchBinding.toggle, switchBinding.toggle.isChecked());
        // Passing false skips tab analytics; weekdays is selected, so the weekend title text is
        // hidden.
        updateTabVisibility(false);

        // The direct call above cleared firstChange, so it is set again to keep the programmatic
        // setChecked below from logging.
        firstChange = true;

        // With no stored time limits, the switch defaults to on; otherwise it mirrors the saved
        // enabled flag.
        if (profile.getData().getTimeLimits() == null)
            switchBinding.toggle.setChecked(true);
        else
            switchBinding.toggle.setChecked(profile.getData().isTimeLimitsEnabled());
        // setChecked notifies the listener only when the state actually changes. Clearing the flag
        // here covers the case where it did not change, so the next user toggle is logged.
        firstChange = false;

        adapter = new TimeLimitsAdapter(this, tabsBinding.recyclerView,
                requestManager,
                presenter.getClientConfigurationService()
                        .getSupportEmail(),
                presenter.getClientConfigurationService()
                        .getRetentionDays());
        tabsBinding.recyclerView.setAdapter(adapter);
        // Orientation 1 is vertical, and the list is not reversed.
        tabsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        // onCheckedChanged enabled the controls during setup, so they are disabled again here.
        // They stay disabled until the switch changes, which also keeps back from showing the skip
        // dialog.
        setControlsEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        analyticsTracker.trackScreen(this, "TimeLimitsPgView",
                null);

        // If the categories for either side are missing, a refresh runs with progress shown on
        // subscribe; when both are already held, the list is rebuilt straight away.
        if (presenter.getWeekdayCategories() == null || presenter.getWeekendCategories() == null)
            disposables.add(presenter.getParentalControlCategoryService().refresh()
                    .subscribeOn(presenter.getSchedulerProvider().io())
                    .observeOn(presenter.getSchedulerProvider().ui())
                    .doOnSubscribe(new ShowProgressConsumer(this))
                    .subscribe(new FinishOnboardingAction(this), new ErrorConsumer(this)));
        else
            showSelectedItems();

        io.reactivex.Flowable categories = presenter.getParentalControlCategoryService().getAll()
                .subscribeOn(presenter.getSchedulerProvider().io())
                .observeOn(presenter.getSchedulerProvider().ui());
        // If getAll completes without emitting, an empty list is emitted instead, so the
        // categories consumer receives a value rather than only a completion.
        io.reactivex.Flowable categoriesOrEmpty = new FlowableSwitchIfEmpty<>(categories, new FlowableJust<>(java.util.Collections.EMPTY_LIST));
        // Subscribes with an unbounded request and an empty completion action; errors go to the
        // hide-progress consumer.
        disposables.add(categoriesOrEmpty
                .doOnSubscribe(new ShowSpinnerConsumer(this))
                .subscribe(new TimeLimitCategoriesConsumer(this), new HideProgressErrorConsumer(this), io.reactivex.internal.functions.Functions.EMPTY_ACTION, RequestMax.INSTANCE)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing here cancels pending refresh, category and save streams, so their callbacks no
        // longer reach this activity.
        disposables.dispose();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing true makes the tab change show up in analytics.
        updateTabVisibility(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    //endregion

    //region Logic and updates

    public final void showSelectedItems() {
        // Returns without changes when no profile is stored for profileId.
        Profile profile = presenter.getProfileService().getProfile(profileId);
        if (profile == null)
            return;
        Resources resources = getResources();
        // Each side's items are built only once, from the profile data plus both category lists,
        // and kept in the presenter. Later calls reuse those same lists.
        if (presenter.getWeekdayCategories() != null && presenter.getWeekendCategories() != null) {
            if (presenter.getWeekdayTimeLimits() == null) {
                ProfileData data = profile.getData();
                presenter.setWeekdayTimeLimits(presenter.buildTimeLimitItems(false, data, resources,
                        presenter.getWeekdayCategories(), presenter.getWeekendCategories()));
            }
            if (presenter.getWeekendTimeLimits() == null) {
                ProfileData data = profile.getData();
                presenter.setWeekendTimeLimits(presenter.buildTimeLimitItems(true, data, resources,
                        presenter.getWeekdayCategories(), presenter.getWeekendCategories()));
            }
        }
        // Position 1 is the weekend tab, so any other position, including -1 when nothing is
        // selected, shows weekday items.
        boolean weekend = tabLayout.getSelectedTabPosition() == 1;
        List<TimeLimitItem> displayed = weekend ? presenter.getWeekendTimeLimits() : presenter.getWeekdayTimeLimits();
        // Nothing is shown until the selected side's items have been built, which needs both
        // category lists.
        if (displayed == null)
            return;

        adapter.profile = profile;
        // Both collections are refilled from scratch. Only items with a category are indexed,
        // keyed by the category id as text, e.g. id 12 becomes "12".
        adapter.items.clear();
        adapter.itemsByCategory.clear();
        for (TimeLimitItem item : displayed) {
            if (item.getCategory() != null) {
                adapter.itemsByCategory.put(String.valueOf(item.getCategory().getId()), item);
            }
        }
        adapter.items.addAll(displayed);
        adapter.notifyDataSetChanged();
    }

    public final void refreshItemsIfReady() {
        // All three conditions must hold: the switch is on, the adapter exists (it is still null
        // during the early onCreate calls), and both category lists are loaded.
        if (switchBinding.toggle.isChecked() && adapter != null &&
                // If the time limits are being loaded, we don't show the list
                presenter.getWeekendCategories() != null && presenter.getWeekdayCategories() != null) {
            showSelectedItems();
        }
    }

    /**
     * Saves the edited Profile
     *
     * @param profile the edited Profile
     */
    public final void saveProfile(Profile profile) {
        // Set the modified profile, then update
        Maybe update = presenter.getProfileService().updateProfile(profileId,
                DeviceUtils.buildJsonPatch(profile, presenter.getProfileService().getProfile(profileId), false));
        // The patch compares the edited profile with the stored one for the same id. The update's
        // result value is dropped, leaving only completion or error, and the work is subscribed on
        // the io scheduler.
        io.reactivex.Completable completable = new MaybeIgnoreElementCompletable<>(update).subscribeOn(presenter.getSchedulerProvider().io());
        // The loading consumer runs on subscribe, SkipCompleteAction on completion and
        // ErrorConsumer on failure; the disposable joins the shared set.
        disposables.add(Helpers.resolveWithCheck(presenter.getSchedulerProvider(), completable, "profileService\n" +
                "         …n(schedulerProvider.ui())")
                .doOnSubscribe(new ShowLoadingConsumer(this))
                .subscribe(new SkipCompleteAction(this), new ErrorConsumer(this)));
    }

    /**
     * Enables/Disables the 'save button' and switch tabs control
     * @param enabled If the Controls are enabled or disabled
     */
    public final void setControlsEnabled(boolean enabled) {
        // The tabs and the save button are toggled together, and the save button's state also
        // decides what back does.
        tabLayout.setEnabled(enabled);
        switchBinding.actionButton.setEnabled(enabled);
    }

    public final void showTimeLimitMessageDialog(boolean weekday, Profile profile) {
        // true picks the daily time limit message and false the reward message.
        int message = weekday ? StringResources.timelimits_user_daily_time_limit_message : StringResources.timelimits_by_reward_time_limit_message;

        // The dialog gets a don't-remind-again negative button whose action receives the same
        // profile.
        transform(dialog -> new RewardOnlyDialogFunction(this, message, profile).invoke(dialog)).negativeButton(StringResources.dont_remind_again, null, new DontRemindSaveFunction(this, profile));
    }


    //endregion

    //region User Interaction

    @Override
    public void onBackPressed() {
        // A disabled save button means back leaves at once; once the controls are enabled, back
        // shows the skip dialog instead.
        if (!switchBinding.actionButton.isEnabled()) {
            super.onBackPressed();
            return;
        }
        transform(dialog -> new SkipDialogFunction(this).invoke(dialog));
    }

    /**
     * Calls the base back handling directly, which skips the save-button check in onBackPressed,
     * and returns null for the Unit result.
     */
    public Unit handleDialogBack(MaterialDialog ignored) {
        super.onBackPressed();
        return null;
    }

    public final void updateTabVisibility(boolean tabUsed) {
        // visible is true on the weekdays tab; the title text is hidden there and shown on the
        // weekend tab.
        boolean visible = tabLayout.getSelectedTabPosition() == 0;

        if (tabUsed) {
            if (visible)
                analyticsTracker.logEvent("WeekdaysTabBtn");
            else
                analyticsTracker.logEvent("WeekendTabBtn");
        }

        tabsBinding.titleText.setVisibility(visible ? View.GONE : View.VISIBLE);
        refreshItemsIfReady();
    }

    /**
     * Returns true at the first item above zero, e.g. limits 0, 0, 45 give true; an empty list
     * gives false.
     */
    public final boolean hasAnyTimeLimit(List<TimeLimitItem> items) {
        for (TimeLimitItem item : items)
            if (item.getTimeLimit() > ZERO)
                return true;
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Child 1 is shown when the switch is on and child 0 when it is off.
        switchBinding.viewFlipper.setDisplayedChild(isChecked ? 1 : 0);

        // Any change, including the setup call, enables the tabs and the save button; onCreate
        // disables them again at its end.
        setControlsEnabled(true);

        // The list is refreshed here because it only fills while the switch is on.
        refreshItemsIfReady();

        if (!firstChange) {
            if (isChecked)
                analyticsTracker.logEvent("TimeLimitEnabled");
            else
                analyticsTracker.logEvent("TimeLimitDisabled");
        }

        firstChange = false;
    }

    //endregion

}
