/*
 * Runs the app's main screen: a pager switched by a bottom bar, a side drawer whose layout depends
 * on the current profile's type, a center button that opens a hub menu, and a pause-internet
 * control. On launch, onCreate either calls reroute, which asks OnboardingRouter for a startup
 * activity, or, when the intent carries EXTRA_FROM_SPLASH, calls setupNavigation directly. Every
 * RxJava subscription the class makes does its work on the io scheduler, delivers on the UI
 * scheduler, and is kept in one CompositeDisposable. onPause clears that set and onDestroy
 * disposes it, so refreshOnResume has to subscribe again on each resume. The isPaused flag gates
 * onStart and onResume, and reroutePaused carries it across a pause and a recreation. onStart
 * picks at most one startup prompt per call: VPN setup, background location, battery optimization,
 * or the reroutingController.
 */
package com.dallenia.safepath.family.core.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;

import b.l.a.c.r.g;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import app.settings.model.TaggedEvent;
import com.dallenia.safepath.family.core.R;
import app.family.devices.AccountRepository;
import activitybase.ProfileBaseActivity;
import com.dallenia.safepath.family.core.activity.drive.DriveRankingActivity;
import com.dallenia.safepath.family.core.activity.history.FamilyHistoryActivity;
import app.ui.lists.DashboardPagerAdapter;
import app.analytics.userprops.AnalyticsTracker;
import com.dallenia.safepath.family.core.component.FabBottomNavigationView;
import com.dallenia.safepath.family.core.component.MapViewPager;
import ui.bottommenu.BottomMenuAnimatorListener;
import com.dallenia.safepath.family.core.component.bottommenu.BottomMenuHideListener;
import com.dallenia.safepath.family.core.component.bottommenu.BottomMenuView;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.HomeView;
import com.dallenia.safepath.family.core.data.model.LocationPermission;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.vpn.VpnStatus;
import com.dallenia.safepath.family.core.data.storage.AppPreferences;
import com.dallenia.safepath.family.core.data.storage.SessionStore;
import com.dallenia.safepath.family.core.databinding.AdminNavigationBinding;
import com.dallenia.safepath.family.core.databinding.ChildNavigationHeaderBinding;
import app.ui.binding.ContactItemBinding2;
import app.ui.binding.ActivityMainBinding;
import com.dallenia.safepath.family.core.databinding.NavigationHeaderWithProfileBinding;
import com.dallenia.safepath.family.core.databinding.NavigationHeaderWithoutProfileBinding;
import app.ui.binding.ProfileEditBinding2;
import app.ui.binding.ToolbarBinding;
import app.base.TrackedFragment;
import app.permission.dialog.BackgroundLocationPermissionDialog;
import app.family.history.di.FamilyHubFragment;
import app.core.BatteryOptimizationHelper;
import app.core.DeviceAdminHandler;
import app.core.LocationPermissionHelper;
import app.permission.prompts.BatteryOptimizationDialog;
import app.permission.prompts.BatteryOptimizationPresenter;
import app.permission.prompts.LocationPermissionPrompt;
import app.permission.prompts.PermissionDialogFlow;
import app.permission.prompts.RateAppDialogController;
import app.family.devicetracking.OnboardingRouter;
import app.di.provider.VpnWhitelistManager;
import app.ui.util.DispatcherProvider;
import app.ui.util.WearHelper;
import com.dallenia.safepath.family.core.workers.ReportVirtualDeviceWorker;
import app.main.listeners.AccountSettingsClickListener;
import app.main.listeners.BuildMenuConsumer;
import app.main.listeners.CombineStatesFunction;
import app.main.listeners.ConnectAndShowAltConsumer;
import app.main.listeners.ConnectAndShowConsumer;
import app.main.listeners.ConnectivityCallback;
import app.main.listeners.ErrorAlertConsumer;
import app.main.listeners.ErrorLogConsumer;
import app.main.listeners.ErrorReportConsumer;
import app.main.listeners.ErrorResetConsumer;
import app.main.listeners.HasVpnDeviceFunction;
import app.main.listeners.HideDialogRunnable;
import app.main.listeners.InsetsDispatcher;
import app.main.listeners.LogSendFailureConsumer;
import app.main.listeners.MainDialogClickListener;
import app.main.listeners.MainErrorConsumer;
import app.main.listeners.MainPresenterState;
import app.main.listeners.MainRefreshConsumer;
import app.main.listeners.MainResumeRunnable;
import app.main.listeners.NavAllDevicesClickListener;
import app.main.listeners.NavHomebaseSetupClickListener;
import app.main.listeners.NavHubMenuClickListener;
import app.main.listeners.NavSettingsClickListener;
import app.main.listeners.NavigationCallback;
import app.main.listeners.OpenAboutClickListener;
import app.main.listeners.OpenAboutSecondClickListener;
import app.main.listeners.OpenBatteryOptimizationClickListener;
import app.main.listeners.OpenDriveRankingClickListener;
import app.main.listeners.OpenFamilyHistoryClickListener;
import app.main.listeners.OpenFamilyProfilesClickListener;
import app.main.listeners.OpenFaqClickListener;
import app.main.listeners.OpenFaqSecondClickListener;
import app.main.listeners.OpenFaqThirdClickListener;
import app.main.listeners.OpenOwnProfileClickListener;
import app.main.listeners.OpenProfileSettingsClickListener;
import app.main.listeners.PaddingLayoutListener;
import app.main.listeners.PauseErrorConsumer;
import app.main.listeners.PauseInternetConsumer;
import app.main.listeners.ProfileUpdateConsumer;
import app.main.listeners.RateAppDialogChecker;
import app.main.listeners.ResetFlagAction;
import app.main.listeners.SafeZonesClickListener;
import app.main.listeners.SentStatusRunnable;
import app.main.listeners.SetFlagConsumer;
import app.main.listeners.SetInternetModeFunction;
import app.main.listeners.StartActivityConsumer;
import app.main.listeners.StopGeofenceRunnable;
import app.main.listeners.TogglePauseAllRunnable;
import app.main.listeners.VpnSetupDialogFunction;
import app.ui.binding.AvatarItemBinding;
import app.ui.binding.ProfileBinding2;
import app.ui.binding.ToolbarTitleBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself is passed to the bottom bar's selection and reselection listener setters in
 * setupNavigation, which is how onNavigationItemSelected and onNavigationItemReselected get
 * called.
 */
public class MainActivity extends ProfileBaseActivity implements g.c, g.b {
    public static final int DEFAULT_MODE;
    /** Log tag of the steps that run after the reroute check. */
    public static final String TAG = "MainActivity";
    /**
     * None of the public service fields below are assigned in this class. onCreate's first step,
     * injectMain, comes before any method reads them.
     */
    public VpnWhitelistManager vpnManager;
    public SessionStore sessionStore;
    public LocationPermissionHelper locationPermissionHelper;
    /**
     * Assembled by hand in onCreate from views found with requireView. Every method that touches a
     * view goes through it, so none of them may run before onCreate.
     */
    public ActivityMainBinding binding;
    /**
     * Each call to inflateNavigationForProfile reassigns only the one of these three drawer
     * bindings that matches the layout it inflates. The other two keep whatever they held before.
     */
    public ProfileEditBinding2 viewerNavBinding;
    public AdminNavigationBinding adminNavBinding;
    public ProfileBinding2 childNavBinding;
    /**
     * Type of the profile last passed to inflateNavigationForProfile. It stays null until a
     * non-null profile arrives.
     */
    public ProfileType profileType;
    /**
     * Holds the nested profile, device, pause and settings sources, the current profile and
     * device, and refreshSubject, which onEvent feeds and refreshOnResume throttles.
     */
    public MainPresenterState profileRepository;
    public DashboardPagerAdapter pagerAdapter;
    public AppPreferences appPreferences;
    /**
     * onPause dismisses its four prompt flows, onActivityResult updates its locationPrompt for
     * request code 1, and showStartupDialogs starts it when no other startup prompt applies.
     */
    public BatteryOptimizationPresenter reroutingController;
    public RateAppDialogController rerouteManager;
    /**
     * showStartupDialogs checks its dialog and secondaryDialog before showing any prompt. Its
     * helper callback is set in setupNavigation.
     */
    public BatteryOptimizationDialog dialogHelper;
    public AnalyticsTracker navigationTracker;
    public b.g.a.j eventBusHelper;
    public OnboardingRouter rerouteService;
    public DispatcherProvider schedulerProvider;
    public AccountRepository accountManager;
    public BatteryOptimizationHelper featureFlags;
    /**
     * clear() in onPause disposes the current subscriptions but keeps the container usable, so
     * later adds work. After dispose() in onDestroy, anything still added is disposed at once.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * While this is true, onStart and onResume skip all their startup work. onPause copies it into
     * reroutePaused and resets it to false, so it never outlives a pause.
     */
    public final AtomicBoolean isPaused = new AtomicBoolean(false);
    /**
     * First of the dialog checks in showStartupDialogs. If this dialog is showing, no startup
     * prompt is shown.
     */
    public MaterialDialog visibleDialog = null;
    /**
     * Written under the key reroutingPaused in both onSaveInstanceState overloads and read back at
     * the end of onCreate. When it is true and the pager has no current fragment, onResume calls
     * reroute again instead of refreshing.
     */
    public boolean reroutePaused = false;

    static {
        DEFAULT_MODE = 0;
    }

    // Looks up a view that the layout must contain, failing the same way a generated view binding does
    private static <T extends View> T requireView(View root, int id) {
        T found = root.findViewById(id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    /**
     * Follows the same steps as the other drawer actions: log the navigation event, start the
     * target screen, close the drawer.
     */
    public final void openAboutScreen() {
        navigationTracker.logEvent("NavAbout");
        startActivityById(R.string.AboutActivity);
        binding.drawerLayout.closeDrawers();
    }

    /**
     * Launches up to two activities as one new task: the given intent, then a browser view of the
     * stored support URL when the launching intent has a supporturl extra. When needCloseMain is
     * true, it then finishes this activity.
     */
    public final void startTaskWithIntents(Intent intent, boolean needCloseMain) {
        List<Intent> intents = new ArrayList<>();
        // A null intent adds nothing. onCreate passes null, so there the only possible launch is
        // the support URL.
        if (intent != null) {
            intents.add(intent);
        }
        // The extra only triggers this step. Its value is never read; the URL comes from
        // appPreferences, and an empty or null one adds nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("supporturl")) {
            String supportUrl = appPreferences.getSupportUrl();
            if (!TextUtils.isEmpty(supportUrl)) {
                intents.add(new Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl)));
            }
        }
        // Example: intent A plus a support URL gives the array [A with flags, VIEW url].
        // startActivities starts them in order, so the browser ends on top and back returns to A.
        if (intents.size() > 0) {
            Intent[] intentArray = intents.toArray(new Intent[intents.size()]);
            // The flags go on a copy, so the caller's Intent is not changed. Only the first intent
            // gets NEW_TASK with CLEAR_TASK, which clears the target task before it starts, so it
            // becomes the task's root and the rest stack above it. TASK_ON_HOME puts that task
            // over the home screen.
            intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            startActivities(intentArray, null);
        }
        // finish runs even when the list was empty and nothing was started.
        if (needCloseMain){
            finish();
        }

    }

    /**
     * The profile ID is sent as EXTRA_PROFILE_ID. The drawer closes in both branches, including
     * when no profile was found.
     */
    public final void openProfileSettings() {
        Bundle settingsBundle = new Bundle();
        Profile ownProfile = profileRepository.getProfile();
        if (ownProfile != null) {
            settingsBundle.putLong("EXTRA_PROFILE_ID", ownProfile.getId());
            startActivityWithExtras(R.string.ProfileSettingsActivity, settingsBundle,  -1);
        } else {
            // Without an own profile, nothing is started. The error_server text is logged and
            // passed to findById instead.
            timber.log.Timber.d("Own Profile not found");
            findById(getString(R.string.error_server));
        }
        binding.drawerLayout.closeDrawers();
    }

    public final void openOwnProfile() {
        Bundle settingsBundle = new Bundle();
        // EXTRA_FROM_MAIN tells the opened screen it was started from here.
        settingsBundle.putBoolean("EXTRA_FROM_MAIN", true);
        startActivityWithExtras(R.string.OwnProfileActivity, settingsBundle, -1);
        binding.drawerLayout.closeDrawers();
    }

    public final void openDriveRanking() {
        navigationTracker.logEvent("NavSystem");
        startActivity(new Intent(this, DriveRankingActivity.class));
        binding.drawerLayout.closeDrawers();
    }

    public final void openFamilyHistory() {
        navigationTracker.logEvent("NavActivity");
        startActivity(new Intent(this, FamilyHistoryActivity.class));
        binding.drawerLayout.closeDrawers();
    }

    public final void openFaq() {
        navigationTracker.logEvent("NavFAQ");
        startActivityById(R.string.FaqFlow);
        binding.drawerLayout.closeDrawers();
    }

    /**
     * blockingGet waits on the calling thread until canCreateProfiles emits, and rethrows any
     * error from that Single here. When adding is allowed, the family profile screen opens in
     * onboarding mode without the explanation view; otherwise the add-member upselling flow opens.
     */
    public final void openFamilyProfiles() {
        MainPresenterState pr = this.profileRepository;
        List<Profile> profileService = pr.profileRepository.getAll();
        boolean canAddProfiles = pr.pauseRepository.canCreateProfiles(profileService).blockingGet();
        if (canAddProfiles) {
            Bundle extras = new Bundle();
            extras.putBoolean("EXTRA_SHOW_EXPLANATION_VIEW", false);
            extras.putBoolean("EXTRA_ONBOARDING_FLOW", true);
            extras.putBoolean("EXTRA_FROM_MAIN", true);
            startActivityWithExtras(R.string.FamilyProfileActivity, extras, -1);
        } else {
            startActivityById(R.string.AddMemberProfileUpsellingFlow);
        }
    }

    /**
     * Replaces the drawer's content with the layout that matches the profile's type. It builds
     * that layout's binding from required views and attaches the click listeners for its entries.
     */
    public final void inflateNavigationForProfile(Profile profile) {
        // A null profile leaves the current drawer, its binding and profileType unchanged.
        if (profile == null) {
            return;
        }
        profileType = profile.getType();
        // The drawer layout is chosen by the ordinal of the profile type
        switch (profileType.ordinal()) {
            case 0: {
                // Emptying the container first keeps exactly one drawer layout in it when the
                // profile changes.
                if (binding.navigationViewContainer.getChildCount() > 0) {
                    binding.navigationViewContainer.removeAllViews();
                }
                ViewGroup container = binding.navigationViewContainer;
                // The layout is inflated without attaching and then added, so its layout params
                // are resolved against the container.
                View view = getLayoutInflater().inflate(R.layout.navigation_view_admin, container, false);
                container.addView(view);
                // Every lookup goes through requireView, so the admin layout must keep all of
                // these IDs or inflation throws.
                Barrier bottomHeaderBarrier = requireView(view, R.id.bottom_header_barrier);
                View divider = requireView(view, R.id.divider);
                TextView navigationAbout = requireView(view, R.id.navigation_about);
                TextView navigationAllDevices = requireView(view, R.id.navigation_all_devices);
                TextView navigationDriveRanking = requireView(view, R.id.navigation_drive_ranking);
                TextView navigationFamilyActivity = requireView(view, R.id.navigation_family_activity);
                TextView navigationFaq = requireView(view, R.id.navigation_faq);
                NavigationHeaderWithProfileBinding headerWithProfile = NavigationHeaderWithProfileBinding
                        .bind(requireView(view, R.id.navigation_header_with_profile));
                NavigationHeaderWithoutProfileBinding headerWithoutProfile = NavigationHeaderWithoutProfileBinding
                        .bind(requireView(view, R.id.navigation_header_without_profile));
                TextView navigationInviteFamily = requireView(view, R.id.navigation_invite_family);
                TextView navigationManageSafetyAreas = requireView(view, R.id.navigation_manage_safety_areas);
                TextView navigationOptimizeBattery = requireView(view, R.id.navigation_optimize_battery);
                TextView navigationSetUpHomeBase = requireView(view, R.id.navigation_set_up_home_base);
                TextView navigationSettings = requireView(view, R.id.navigation_settings);
                Guideline topHeaderGuideline = requireView(view, R.id.top_header_guideline);
                TextView setupCard = requireView(view, R.id.navigation_setup_card);
                TextView subscriptionCard = requireView(view, R.id.navigation_subscription_card);
                TextView controlsCard = requireView(view, R.id.navigation_controls_card);
                adminNavBinding = new AdminNavigationBinding((ConstraintLayout) view, bottomHeaderBarrier, divider,
                        navigationAbout, navigationAllDevices, navigationDriveRanking, navigationFamilyActivity,
                        navigationFaq, headerWithProfile, headerWithoutProfile, navigationInviteFamily,
                        navigationManageSafetyAreas, navigationOptimizeBattery, navigationSetUpHomeBase,
                        navigationSettings, topHeaderGuideline, setupCard, subscriptionCard, controlsCard);

                // Moves the header's top guideline down by WearHelper.statusBarHeight, so the
                // header content starts below that offset.
                topHeaderGuideline.setGuidelineBegin(WearHelper.statusBarHeight(this));
                // Only this admin branch attaches the pause-internet FAB handler. For the child
                // and viewer drawers, the FAB keeps whatever handler it had before.
                binding.fabHubMenuParentalOnlyPause.setOnClickListener(this::handleInternetChange);

                adminNavBinding.navigationSetUpHomeBase.setOnClickListener(new NavHomebaseSetupClickListener(this));
                adminNavBinding.navigationHeaderWithProfile.rootView.setOnClickListener(new OpenProfileSettingsClickListener(this));
                adminNavBinding.navigationHeaderWithoutProfile.rootLayout.setOnClickListener(new OpenOwnProfileClickListener(this));
                adminNavBinding.navigationInviteFamily.setOnClickListener(new OpenFamilyProfilesClickListener(this));
                adminNavBinding.navigationAllDevices.setOnClickListener(new NavAllDevicesClickListener(this));
                adminNavBinding.navigationFaq.setOnClickListener(new OpenFaqClickListener(this));
                adminNavBinding.navigationSettings.setOnClickListener(new NavSettingsClickListener(this));
                adminNavBinding.navigationFamilyActivity.setOnClickListener(new OpenFamilyHistoryClickListener(this));
                adminNavBinding.navigationDriveRanking.setOnClickListener(new OpenDriveRankingClickListener(this));
                adminNavBinding.navigationManageSafetyAreas.setOnClickListener(new SafeZonesClickListener(this));
                adminNavBinding.navigationOptimizeBattery.setOnClickListener(new OpenBatteryOptimizationClickListener(this));
                adminNavBinding.navigationAbout.setOnClickListener(new OpenAboutClickListener(this));
                break;
            }
            case 1:
            case 3:
            case 5: {
                if (binding.navigationViewContainer.getChildCount() > 0) {
                    binding.navigationViewContainer.removeAllViews();
                }
                ViewGroup container = binding.navigationViewContainer;
                // The child drawer, shared by three profile types, has the fewest entries: about,
                // FAQ, VPN install and battery optimization.
                View childView = getLayoutInflater().inflate(R.layout.navigation_view_child, container, false);
                container.addView(childView);
                Guideline bottomHeaderGuideline = requireView(childView, R.id.bottom_header_guideline);
                View divider = requireView(childView, R.id.divider);
                TextView navigationAbout = requireView(childView, R.id.navigation_about);
                TextView navigationFaq = requireView(childView, R.id.navigation_faq);
                // The avatar and name are looked up inside the header view, not the drawer root,
                // because ContactItemBinding2 is built by hand from that header.
                View headerView = requireView(childView, R.id.navigation_header_with_profile);
                CircularImageView avatarImageView = requireView(headerView, R.id.avatar_image_view);
                TextView nameTextView = requireView(headerView, R.id.name_text_view);
                ContactItemBinding2 headerWithProfile = new ContactItemBinding2(
                        (ConstraintLayout) headerView, avatarImageView, nameTextView);
                ToolbarTitleBinding headerWithoutProfile = ToolbarTitleBinding
                        .bind(requireView(childView, R.id.navigation_header_without_profile));
                TextView navigationInstallVpn = requireView(childView, R.id.navigation_install_vpn);
                TextView navigationOptimizeBattery = requireView(childView, R.id.navigation_optimize_battery);
                Guideline topHeaderGuideline = requireView(childView, R.id.top_header_guideline);
                childNavBinding = new ProfileBinding2((ConstraintLayout) childView, bottomHeaderGuideline, divider,
                        navigationAbout, navigationFaq, headerWithProfile, headerWithoutProfile,
                        navigationInstallVpn, navigationOptimizeBattery, topHeaderGuideline);

                // Same status-bar offset as in the admin branch.
                topHeaderGuideline.setGuidelineBegin(WearHelper.statusBarHeight(this));
                childNavBinding.phoneText.setOnClickListener(new MainDialogClickListener(this));
                childNavBinding.emailText.setOnClickListener(new OpenFaqSecondClickListener(this));
                childNavBinding.addressText.setOnClickListener(new OpenBatteryOptimizationClickListener(this));
                childNavBinding.nameText.setOnClickListener(new OpenAboutSecondClickListener(this));
                break;
            }
            default: {
                if (binding.navigationViewContainer.getChildCount() > 0) {
                    binding.navigationViewContainer.removeAllViews();
                }
                ViewGroup container = binding.navigationViewContainer;
                // The viewer drawer is the fallback for every ordinal not handled above.
                View layout = getLayoutInflater().inflate(R.layout.navigation_view_viewer, container, false);
                container.addView(layout);
                Guideline bottomHeaderGuideline = requireView(layout, R.id.bottom_header_guideline);
                View divider = requireView(layout, R.id.divider);
                TextView navigationAbout = requireView(layout, R.id.navigation_about);
                TextView navigationDriveRanking = requireView(layout, R.id.navigation_drive_ranking);
                TextView navigationFamilyActivity = requireView(layout, R.id.navigation_family_activity);
                TextView navigationFaq = requireView(layout, R.id.navigation_faq);
                AvatarItemBinding headerWithProfile = AvatarItemBinding
                        .bind(requireView(layout, R.id.navigation_header_with_profile));
                ToolbarTitleBinding headerWithoutProfile = ToolbarTitleBinding
                        .bind(requireView(layout, R.id.navigation_header_without_profile));
                TextView navigationOptimizeBattery = requireView(layout, R.id.navigation_optimize_battery);
                TextView navigationSettings = requireView(layout, R.id.navigation_settings);
                Guideline topHeaderGuideline = requireView(layout, R.id.top_header_guideline);
                View attentionIndicator = requireView(layout, R.id.navigation_attention_indicator);
                viewerNavBinding = new ProfileEditBinding2((ConstraintLayout) layout, bottomHeaderGuideline, divider,
                        navigationAbout, navigationDriveRanking, navigationFamilyActivity, navigationFaq,
                        headerWithProfile, headerWithoutProfile, navigationOptimizeBattery, navigationSettings,
                        topHeaderGuideline, attentionIndicator);

                topHeaderGuideline.setGuidelineBegin(WearHelper.statusBarHeight(this));
                // Only this branch forces its profile header visible before attaching its
                // listener.
                viewerNavBinding.headerItem.rootView.setVisibility(View.VISIBLE);
                viewerNavBinding.headerItem.rootView.setOnClickListener(new OpenProfileSettingsClickListener(this));
                viewerNavBinding.footerItem.rootView.setOnClickListener(new OpenOwnProfileClickListener(this));
                viewerNavBinding.phoneText.setOnClickListener(new OpenFamilyHistoryClickListener(this));
                viewerNavBinding.emailText.setOnClickListener(new OpenDriveRankingClickListener(this));
                viewerNavBinding.addressText.setOnClickListener(new OpenFaqThirdClickListener(this));
                viewerNavBinding.birthdayText.setOnClickListener(new OpenBatteryOptimizationClickListener(this));
                viewerNavBinding.genderText.setOnClickListener(new AccountSettingsClickListener(this));
                viewerNavBinding.nameText.setOnClickListener(new OpenAboutClickListener(this));
                break;
            }
        }
    }

    /**
     * Device admin is checked first. Without it, request code 10 asks for admin, and
     * onActivityResult continues with requestVpnPermission on RESULT_OK. With it, the VPN step
     * runs now. The drawer closes at once, without waiting for either result.
     */
    public final void installVpn() {
        navigationTracker.logEvent("NavInstallVPN");
        if(!DeviceAdminHandler.isAdminActive2(this)) {
            startActivityForResult(DeviceAdminHandler.createAddAdminIntent(this), 10);
        } else {
            requestVpnPermission();
        }
        binding.drawerLayout.closeDrawers();
    }

    /**
     * Sets up the main screen once startup routing is settled. It is called from onCreate on the
     * splash path.
     */
    public final void setupNavigation() {
        timber.log.Timber.tag(TAG).d("onCreatePostRerouting");
        timber.log.Timber.i("Scheduled ReportVirtualDeviceWorker from main activity");
        // Schedules the virtual-device report every time this method runs.
        ReportVirtualDeviceWorker.Companion.enqueueReport(this);
        // Connects the two dialog controllers back to this activity before startup prompts can use
        // them.
        reroutingController.dismissCallback = new RateAppDialogChecker(this);
        dialogHelper.helper = new NavigationCallback(this);
        binding.mainViewPager.setAdapter(pagerAdapter);
        // Asks the pager to keep two off-screen pages.
        binding.mainViewPager.setOffscreenPageLimit(2);
        binding.bottomNavigationView.setItemIconTintList(null);
        binding.bottomNavigationView.setItemRippleColor(null);
        binding.bottomNavigationView.setItemBackground(null);
        binding.bottomNavigationView.setItemTextColor(null);
        // Both listeners are registered before the home-view switch, so the setSelectedItemId
        // calls below go through onNavigationItemSelected and move the pager.
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(this);
        binding.bottomNavigationView.setOnNavigationItemReselectedListener(this);
        // A missing stored home view falls back to Family.
        HomeView homeView = appPreferences.getHomeView() != null ? appPreferences.getHomeView() : HomeView.Family;
        // The start page is chosen by the ordinal of the stored home view
        switch (homeView.ordinal()) {
            case 1:
                binding.mainViewPager.showPage(3, false);
                break;
            case 2:
                binding.bottomNavigationView.setSelectedItemId(R.id.bottom_navigation_map);
                break;
            case 3:
                // blockingGet waits on this thread for the plan's answer. When parental controls
                // are not allowed, the upselling flow opens and the pager keeps its initial page.
                boolean parentalControlsAllowed = profileRepository.pauseRepository.allowsParentalControls().blockingGet();
                if (parentalControlsAllowed) {
                    binding.mainViewPager.showPage(2, false);
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("EXTRA_TITLE", getString(R.string.upselling_title_no_parental_controls));
                    extras.putString("EXTRA_DESCRIPTION", getString(R.string.upselling_description));
                    startActivityWithExtras(R.string.UpsellingFlow, extras, -1);
                }
                break;
            default:
                binding.bottomNavigationView.setSelectedItemId(R.id.bottom_navigation_family);
                break;
        }
        // The drawer is built from the current profile. A null profile leaves the drawer container
        // empty at this point.
        inflateNavigationForProfile(profileRepository.getProfile());
        // The listener is added to the whole window's view tree, so it runs on every global
        // layout, not only once.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new PaddingLayoutListener(this));
        binding.fabCenter.setOnClickListener(new NavHubMenuClickListener(this));
        // This runs after the home-view switch, so the extra overrides the stored home view.
        if (getIntent().getBooleanExtra("EXTRA_NAVIGATE_TO_MAP_FRAGMENT", false)) {
            navigationTracker.logEvent("NavBarMap");
            binding.bottomNavigationView.setSelectedItemId(R.id.bottom_navigation_map);
        }
        // The refresh's result is handled by SentStatusRunnable and its failure by
        // LogSendFailureConsumer. Because it sits in disposables, an onPause before it finishes
        // cancels it.
        disposables.add(profileRepository.deviceRepository.refreshAllDevices()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).subscribe(SentStatusRunnable.INSTANCE, LogSendFailureConsumer.INSTANCE));
    }


    /**
     * Starts the subscriptions that onPause clears: profile updates, throttled refresh requests,
     * and an account refresh followed by StopGeofenceRunnable.
     */
    public final void refreshOnResume() {
        timber.log.Timber.tag(TAG).d("onResumePostRerouting");
        subscribeToProfileUpdates();
        // throttleFirst passes the first signal in each 500 ms window and drops the rest. Example:
        // DEVICES_REFRESHED and PROFILES_REFRESHED arriving 100 ms apart trigger one
        // MainRefreshConsumer call.
        disposables.add(profileRepository.refreshSubject.throttleFirst(500L, TimeUnit.MILLISECONDS).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                                .subscribe(new MainRefreshConsumer(this), ErrorLogConsumer.instance));
        // The account refresh runs once per resume. On completion StopGeofenceRunnable runs, and
        // errors go to ErrorReportConsumer.
        disposables.add(profileRepository.settings.refreshAccount()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new StopGeofenceRunnable(this),
                        ErrorReportConsumer.instance));
    }

    /**
     * Shows at most one startup prompt, and nothing at all while another dialog is up.
     */
    public final void showStartupDialogs() {
        timber.log.Timber.tag(TAG).d("onStartPostRerouting");
        // The three checks run in order and stop at the first showing dialog: visibleDialog, the
        // background location dialog fragment, then either of dialogHelper's dialogs.
        boolean dialogsVisible = visibleDialog != null && visibleDialog.isShowing();
        if (!dialogsVisible) {
            BackgroundLocationPermissionDialog locationPermissionDialog = (BackgroundLocationPermissionDialog)
                    getSupportFragmentManager().findFragmentByTag(BackgroundLocationPermissionDialog.Companion.getTAG());
            // The fragment counts as visible while it is added, even if its dialog window is not
            // showing.
            dialogsVisible = locationPermissionDialog != null && locationPermissionDialog.isAdded();
        }
        if (!dialogsVisible) {
            Dialog explanationDialog = dialogHelper.dialog;
            Dialog settingsDialog = dialogHelper.secondaryDialog;
            dialogsVisible = (explanationDialog != null && explanationDialog.isShowing())
                    || (settingsDialog != null && settingsDialog.isShowing());
        }
        if (!dialogsVisible) {
            boolean ignoreVpn = w2.a.d.d(TimeUnit.SECONDS, appPreferences.getVpnSetupDialogInterval(), "ONCE_REMEMBER_LAST_SEEN_VPN_SETUP_DIALOG");
            // The VPN setup dialog is shown only when all three exits fail: ignoreVpn is false,
            // VPN and device admin are not both in place, and the family has a Child or Home
            // profile. Example: with no Child or Home profile, it is skipped whatever the VPN
            // state.
            if ((ignoreVpn || (vpnManager.isVpnInstalled() && DeviceAdminHandler.isAdminActive2(this)))
                    || (!profileRepository.hasProfileOfType(ProfileType.Child) && !profileRepository.hasProfileOfType(ProfileType.Home))) {
                // Same kind of check as ignoreVpn, using the location permission key and the
                // runtime permissions interval from the client configuration.
                boolean ignoreLocation = w2.a.d.d(TimeUnit.SECONDS, locationPermissionHelper.getClientConfigurationService().get().getGeneral().getRuntimePermissionsInterval(), "ONCE_REMEMBER_LAST_SEEN_LOCATION_PERMISSION_VIEW");
                boolean showLocationPrompt = false;
                if (!ignoreLocation) {
                    // blockingGet waits on this thread for the price plan's answer for
                    // smartphones. When location isn't allowed, showLocationPrompt stays false.
                    boolean canUseLocation = locationPermissionHelper.getPricePlanService().allowsLocation(DeviceType.SmartPhone).blockingGet();
                    if (canUseLocation) {
                        // From Android 11 (R), the prompt depends only on the permission not being
                        // Always. On older versions, canRequestLocationPermission must also return
                        // true.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            showLocationPrompt = locationPermissionHelper.getRuntimePermissionsManager().getLocationPermission() != LocationPermission.Always;
                        } else {
                            showLocationPrompt = locationPermissionHelper.getRuntimePermissionsManager().getLocationPermission() != LocationPermission.Always
                                    && locationPermissionHelper.getRuntimePermissionsManager().canRequestLocationPermission(locationPermissionHelper.getActivity(), locationPermissionHelper.getRxPermissions());
                        }
                    }
                }
                // These branches give a priority: location prompt, then the battery dialog when
                // optimization is enabled, then reroutingController.start.
                if (showLocationPrompt) {
                    // The dialog fragment is not shown on an activity that is already finishing.
                    if (!isFinishing()) {
                        BackgroundLocationPermissionDialog backgroundLocationDialog = new BackgroundLocationPermissionDialog();
                        backgroundLocationDialog.setDismissListener(new ConnectivityCallback(this));
                        backgroundLocationDialog.show(getSupportFragmentManager(), BackgroundLocationPermissionDialog.Companion.getTAG());
                    }
                } else if (featureFlags.isOptimizationEnabled()) {
                    dialogHelper.show();
                } else {
                    reroutingController.start();
                }
            } else {
                // Reached when the VPN setup dialog is due, which skips the location, battery and
                // rerouting steps for this call.
                showDialog(new VpnSetupDialogFunction(this));
            }
        } else {
            timber.log.Timber.i("Dialogs are already visible");
        }
    }

    public final void openBatteryOptimization() {
        navigationTracker.logEvent("NavBatteryOptimization");
        featureFlags.openOptimizationSettings();
        binding.drawerLayout.closeDrawers();
    }

    /**
     * Asks OnboardingRouter where the user must go before the main screen can be used.
     */
    public final void reroute() {
        timber.log.Timber.i("reroute");
        // There is no subscribeOn, so getStartupActivity is subscribed on the calling thread; only
        // delivery moves to the UI scheduler. SetFlagConsumer runs at subscription and
        // ResetFlagAction runs after completion, error or disposal. A value goes to
        // StartActivityConsumer, completion runs MainResumeRunnable, and errors go to
        // MainErrorConsumer.
        disposables.add((rerouteService).getStartupActivity()
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe(new SetFlagConsumer(this))
                .doFinally(new ResetFlagAction(this))
                .subscribe(new StartActivityConsumer(this), MainErrorConsumer.INSTANCE, new MainResumeRunnable(this)));
    }

    /** The bottom bar's two items show the pager's pages: the family hub first, the map second. */
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        // Returning true marks the item as selected. Returning false for any other ID leaves the
        // current selection.
        if (item.getItemId() == R.id.bottom_navigation_map) {
            binding.mainViewPager.showPage(1, false);
            return true;
        }
        if (item.getItemId() == R.id.bottom_navigation_family) {
            binding.mainViewPager.showPage(0, false);
            return true;
        }
        return false;
    }

    @Override
    public void onNavigationItemReselected(android.view.MenuItem item) {
        // The page already shows: nothing changes.
    }

    /**
     * true shows the center FAB and restores the cradle cut-out under it. false hides the FAB and
     * swaps the cradle background for a newly built one in the navigation_background color.
     */
    public final void setBottomBarVisible(boolean visibility) {
        if (visibility) {
            binding.fabCenter.setVisibility(View.VISIBLE);
            binding.bottomNavigationView.applyCradleShape();
        } else {
            binding.fabCenter.setVisibility(View.GONE);
            FrameLayout bottomBar = binding.bottomNavigationView;
            // A fresh drawable is built on each call, replacing the bar's current background.
            b.l.a.c.j0.g backgroundDrawable = new b.l.a.c.j0.g();
            backgroundDrawable.p(ColorStateList.valueOf(bottomBar.getContext().getColor(R.color.navigation_background)));
            backgroundDrawable.r(2);
            backgroundDrawable.o(24.0f);
            bottomBar.setBackground(backgroundDrawable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks every touch before normal dispatch, to close the hub menu when the touch lands
        // outside it.
        Rect navigationBarRect = new Rect();
        binding.hubBottomMenu.getGlobalVisibleRect(navigationBarRect);
        // Raw screen coordinates are tested against the menu's visible rect. When the menu is
        // already hidden, setBottomMenuVisible returns without doing anything, so this check on
        // every touch costs little.
        if (!navigationBarRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            setBottomMenuVisible(false);
        }
        // The event is still dispatched normally, so a tap outside the menu both closes it and
        // reaches the view under it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With the VPN installed, this starts the setup worker, first calling onVpnDisconnected if the
     * status is not ON. Without it, it clears the setup flag and asks for system VPN consent under
     * request code 9, which onActivityResult handles.
     */
    public final void requestVpnPermission() {
        if (vpnManager.isVpnInstalled()) {
            VpnWhitelistManager whitelistManager = vpnManager;
            if (whitelistManager.getVpnStatusHolder().getCurrentVpnStatus() != VpnStatus.ON) {
                whitelistManager.onVpnDisconnected();
            }
            vpnManager.startSetupWorker();
        } else {
            vpnManager.setVpnSetup(false);
            // VpnService.prepare returns the system consent intent for the VPN manager's context.
            Intent intent = VpnService.prepare(vpnManager.getContext());
            this.startActivityForResult(intent, 9);
        }
    }

     /**
      * Example: an adult profile gives true when isSmartPhone is false and false when it is true.
      * A null profile always gives false.
      */
     public final boolean isAdultProfileVisible(Profile activeProfile, boolean isSmartPhone) {
         return !isSmartPhone && activeProfile != null && activeProfile.getType().isAdult();
     }

    public final void setBottomMenuVisible(boolean visibility) {
        // == and != have equal precedence and group left to right, so this compares whether the
        // menu is visible with the requested state, and acts only when they differ. INVISIBLE and
        // GONE both count as hidden.
        if (binding.hubBottomMenu.getVisibility() == View.VISIBLE != visibility) {
            BottomMenuView bottomMenu = binding.hubBottomMenu;
            if (visibility) {
                if (bottomMenu.getVisibility() != View.VISIBLE) {
                    // The menu fades between alpha 0 and 1. The listener passed to the animator
                    // handles what follows the fade.
                    bottomMenu.animator.alpha(1.0f).setListener(new BottomMenuAnimatorListener(bottomMenu)).start();
                }
            } else if (bottomMenu.getVisibility() == View.VISIBLE) {
                bottomMenu.animator.alpha(0.0f).setListener(new BottomMenuHideListener(bottomMenu)).start();
            }
            // The center FAB turns 45 degrees while the menu is open and back to 0 when it closes.
            binding.fabCenter.animate().rotation(visibility ? 45.0f : 0.0f).start();
        }
    }

    /**
     * Left empty because onCreate builds and wires the views itself.
     */
    @Override
    public void setupViews() {

    }

    /**
     * Shows the bottom bar only for profile types that manage others on an unblocked device, then
     * builds its menu from plan permissions. activeProfile must not be null, and when the bar is
     * visible, getDevice must not return null either, or getType throws.
     */
    public final void updateFabForProfile(Profile activeProfile, boolean isSmartPhone) {
        // Example: a Child profile, or any profile on a blocked device, hides the bar and goes to
        // setBottomBarVisible(false).
        boolean hidden = Arrays.asList(ProfileType.Unmanaged, ProfileType.Child,  ProfileType.Home)
                .contains(activeProfile.getType()) || profileRepository.isCurrentDeviceBlocked();
        binding.bottomNavigationView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        if (binding.bottomNavigationView.getVisibility() == View.VISIBLE) {
            // Only an Admin profile passes true to CombineStatesFunction.
            boolean showTimeExtensionButton = activeProfile.getType() == ProfileType.Admin;
            Device activeDevice = profileRepository.getDevice();
            MainPresenterState state = profileRepository;
            // zip waits for all four Singles; the fourth is always FALSE. CombineStatesFunction
            // merges them, and BuildMenuConsumer builds the menu on the UI thread. If any source
            // fails, only ErrorResetConsumer runs.
            disposables.add(io.reactivex.Single.zip(state.pauseRepository.allowsPauseInternet(),
                                    state.pauseRepository.allowsDeviceType(activeDevice.getType()),
                                    state.pauseRepository.allowsDriveSafety(activeDevice.getType()),
                                    io.reactivex.Single.just(Boolean.FALSE),
                                    new CombineStatesFunction(state, showTimeExtensionButton))
                                    .observeOn(schedulerProvider.ui())
                                    .subscribeOn(schedulerProvider.io())
                                    .subscribe(new BuildMenuConsumer(this, isSmartPhone, activeProfile), new ErrorResetConsumer(this))
            );
        } else {
            // A hidden bar also hides the center FAB and drops the cradle shape.
            setBottomBarVisible(false);
        }
    }

    /**
     * When profileRepository reports a paused state, this first checks for a VPN device before
     * calling the pause consumers. Otherwise it calls pauseInternet(false) directly.
     */
    public void handleInternetChange(View view) {
        if (profileRepository.isPaused()) {
            // lastOrError emits only when the device stream completes, and then takes the last
            // mapped value. A stream that completes empty goes to PauseErrorConsumer instead.
            disposables.add((profileRepository).deviceRepository.observeDevices()
                    .map(new HasVpnDeviceFunction(profileRepository))
                    .lastOrError()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnSubscribe(new ConnectAndShowAltConsumer(this))
                    .subscribe(
                            new PauseInternetConsumer(this, view),
                            new PauseErrorConsumer(this, view)));
        } else {
            pauseInternet(false);
        }
    }

    /**
     * true shows the pause-action look with a still background. false shows the resume-action look
     * in paused_background and starts the pulse rings.
     */
    public final void updatePauseInternetUi(boolean pause) {
        binding.fabParentalOnlyPauseInternetBackground.setVisibility(pause ? View.VISIBLE : View.INVISIBLE);
        binding.fabHubMenuParentalOnlyPause.setImageResource(pause ? R.drawable.ic_plus_menu_pause_internet_pc : R.drawable.ic_plus_menu_resume_internet_pc);
        binding.fabHubMenuParentalOnlyPause.setBackgroundTintList(ColorStateList.valueOf(getColor(pause ? R.color.navigation_background : R.color.paused_background)));
        binding.textParentalOnlyPause.setText(getString(pause ? R.string.view_family_hub_pause_internet : R.string.view_family_hub_resume_internet));
        boolean pulse = !pause;
        // The pulse starts only when the outer ring has no animation yet, so repeated false calls
        // don't restart it. clearAnimation on true makes the next false start it again.
        Animation currentAnimation = binding.fabParentalOnlyPauseInternetBackgroundPulseOut.getAnimation();
        if (pulse && currentAnimation == null) {
            Animation pulseIn = AnimationUtils.loadAnimation(this, R.anim.pulse_efect_in);
            Animation pulseOut = AnimationUtils.loadAnimation(this, R.anim.pulse_efect_out);
            binding.fabParentalOnlyPauseInternetBackgroundPulseOut.startAnimation(pulseOut);
            binding.fabParentalOnlyPauseInternetBackgroundPulseIn.startAnimation(pulseIn);
        } else if (!pulse) {
            binding.fabParentalOnlyPauseInternetBackgroundPulseIn.clearAnimation();
            binding.fabParentalOnlyPauseInternetBackgroundPulseOut.clearAnimation();
        }
        // The banner is updated only when the current page is the family hub. Other pages are left
        // as they are.
        TrackedFragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment instanceof FamilyHubFragment) {
            FamilyHubFragment familyHubFragment = (FamilyHubFragment) fragment;
             // The internet-paused banner needs all three: pause false, an Admin profile in the
             // family, and a device that is not blocked.
             boolean showInternetPausedFlag = !pause && profileRepository.hasProfileOfType(ProfileType.Admin) && !profileRepository.isCurrentDeviceBlocked();
            familyHubFragment.updateOnboardingBanners();
            familyHubFragment.binding.internetPausedDialog.setVisibility(showInternetPausedFlag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads settings, then has SetInternetModeFunction change the internet mode, asking for a
     * password unless doNotAskPassword is true.
     */
    public final void pauseInternet(boolean doNotAskPassword) {
        disposables.add((profileRepository).settings.get()
                .flatMapCompletable(
                new SetInternetModeFunction(profileRepository, !doNotAskPassword)
                        )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe(new ConnectAndShowConsumer(this))
                .doOnTerminate(new HideDialogRunnable(this))
                .subscribe(new TogglePauseAllRunnable(this), new ErrorAlertConsumer(this)));
    }

    public final void subscribeToProfileUpdates() {
        disposables.add(profileRepository.profileRepository.getAsync().subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe(new ProfileUpdateConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocationPermissionPrompt locationPermissionPrompt = reroutingController.locationPrompt;
        // Only RESULT_OK and RESULT_CANCELED change settingsSatisfied; any other result code
        // leaves it as it was.
        if (locationPermissionPrompt != null && 1 == requestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    timber.log.Timber.i("User agreed to make required location settings changes.");
                    locationPermissionPrompt.settingsSatisfied = true;
                    break;
                case Activity.RESULT_CANCELED:
                    timber.log.Timber.i("User chose not to make required location settings changes.");
                    locationPermissionPrompt.settingsSatisfied = false;
                    break;
            }
        }
        // Example: with neither admin nor VPN, installVpn asks for admin (10). RESULT_OK leads to
        // requestVpnPermission, which asks for consent (9). RESULT_OK there finds admin active and
        // starts the setup worker.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            if (DeviceAdminHandler.isAdminActive2(this)) {
                VpnWhitelistManager whitelistManager = vpnManager;
                if (whitelistManager.getVpnStatusHolder().getCurrentVpnStatus() != VpnStatus.ON) {
                    whitelistManager.onVpnDisconnected();
                }
                vpnManager.startSetupWorker();
            } else {
                startActivityForResult(DeviceAdminHandler.createAddAdminIntent(this), 10);
            }
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            requestVpnPermission();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the service fields are set before any
        // base-class or later code here uses them.
        getActivityComponent().injectMain(this);

        super.onCreate(savedInstanceState);

        // Inflated with no parent. The root itself is the DrawerLayout, cast below, so the
        // activity_main root must stay a DrawerLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        FabBottomNavigationView bottomNavigationView = requireView(view, R.id.bottom_navigation_view);
        DrawerLayout drawerLayout = (DrawerLayout) view;
        FloatingActionButton fabCenter = requireView(view, R.id.fab_center);
        FloatingActionButton fabHubMenuParentalOnlyPause = requireView(view, R.id.fab_hubMenu_parental_only_pause);
        ImageView fabOuterRight = requireView(view, R.id.fab_outer_right);
        ImageView fabOuterRightBorder = requireView(view, R.id.fab_outer_right_border);
        View pauseInternetBackground = requireView(view, R.id.fab_parental_only_pauseInternet_background);
        View pulseIn = requireView(view, R.id.fab_parental_only_pauseInternet_background_pulse_in);
        View pulseOut = requireView(view, R.id.fab_parental_only_pauseInternet_background_pulse_out);
        BottomMenuView hubBottomMenu = requireView(view, R.id.hub_bottom_menu);
        ConstraintLayout mainConstraintLayout = requireView(view, R.id.main_constraint_layout);
        ConstraintLayout mainParent = requireView(view, R.id.main_parent);
        MapViewPager mainViewPager = requireView(view, R.id.main_view_pager);
        NavigationView navView = requireView(view, R.id.nav_view);
        ScrollView navigationViewContainer = requireView(view, R.id.navigation_view_container);
        ConstraintLayout parentalOnlyPauseInternet = requireView(view, R.id.parental_only_pause_internet);
        TextView textParentalOnlyPause = requireView(view, R.id.text_parental_only_pause);
        View toolbarView = requireView(view, R.id.toolbar);
        Toolbar toolbar = (Toolbar) toolbarView;
        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
        // drawerLayout is passed twice, as the binding's root view and as its drawer field.
        binding = new ActivityMainBinding(drawerLayout, bottomNavigationView, drawerLayout, fabCenter,
                fabHubMenuParentalOnlyPause, fabOuterRight, fabOuterRightBorder, pauseInternetBackground, pulseIn,
                pulseOut, hubBottomMenu, mainConstraintLayout, mainParent, mainViewPager, navView,
                navigationViewContainer, parentalOnlyPauseInternet, textParentalOnlyPause, toolbarBinding);

        // The main content and the outer parent each get their own window-insets listener.
        mainConstraintLayout.setOnApplyWindowInsetsListener(InsetsDispatcher.INSTANCE);
        (binding.mainParent).setOnApplyWindowInsetsListener(BottomInsetsDispatcher.INSTANCE);
        setContentView(binding.rootView);

        // Without the splash extra, routing goes through reroute. With it, the screen is set up
        // directly, and startTaskWithIntents opens the support URL if the supporturl extra is
        // present.
        if (!getIntent().hasExtra("EXTRA_FROM_SPLASH")) {
            reroute();
        } else {
            setupNavigation();
            startTaskWithIntents(null, false);
        }

        // reroutePaused is restored after the routing step above, so it is only read later, in
        // onResume.
        if (savedInstanceState != null) {
            reroutePaused = savedInstanceState.getBoolean("reroutingPaused", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes after super.onDestroy, so no pending subscription delivers to this activity
        // afterwards.
        disposables.dispose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedEvent taggedEvent) {
        switch (taggedEvent.tag) {
            case "DEVICES_REFRESHED":
            case "PROFILES_REFRESHED":
                // Pushes into refreshSubject, which refreshOnResume throttles to one refresh every
                // 500 ms while the activity is resumed.
                profileRepository.refreshSubject.onNext(kotlin.Unit.INSTANCE);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses whichever of the four prompt flows exist, so none of them stays showing over a
        // paused activity.
        BatteryOptimizationPresenter rerouting = this.reroutingController;
        PermissionDialogFlow callback = rerouting.locationPrompt;
        if (callback != null) {
            callback.dismissDialog();
        }
        PermissionDialogFlow flow = rerouting.mobileDataPrompt;
        if (flow != null) {
            flow.dismissDialog();
        }
        PermissionDialogFlow flow2 = rerouting.huaweiPrompt;
        if (flow2 != null) {
            flow2.dismissDialog();
        }
        PermissionDialogFlow flow3 = rerouting.xiaomiPrompt;
        if (flow3 != null) {
            flow3.dismissDialog();
        }
        // Closes the hub menu, then cancels every running subscription; refreshOnResume subscribes
        // again on resume.
        setBottomMenuVisible(false);
        disposables.clear();
        // The flag's value at pause time is kept in reroutePaused, then reset, so onResume can
        // choose between reroute and refresh.
        reroutePaused = isPaused.get();
        isPaused.set(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isPaused.get()) {
           // No current page plus a pause while the flag was set means startup never finished, so
           // routing starts again. Otherwise the normal resume subscriptions are started.
           if (pagerAdapter.getCurrentFragment() == null && reroutePaused) {
                reroute();
            } else {
                refreshOnResume();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both overloads write the same key, so the flag survives whichever one the system calls.
        outState.putBoolean("reroutingPaused", reroutePaused);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("reroutingPaused", reroutePaused);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart comes before onResume, so startup prompts are chosen before the resume
        // subscriptions start. While the flag is set, no prompt is shown.
        if (!isPaused.get()) {
            showStartupDialogs();
        }
    }

}
