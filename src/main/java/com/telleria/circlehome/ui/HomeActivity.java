/*
 * Hosts the main screen: a drawer, a title bar and one container whose content is swapped among
 * numbered sections by replacing a HomeFragment. Every section change goes through showFragment.
 * It records the fragment and section number, then refreshes the feature components, the title
 * views, the paused overlay and the options menu, in that order. The drawer rows open sections 1
 * to 3 or other screens. On each resume the current intent is checked, so a notification redirect
 * can jump to a section or open another screen. Lifecycle callbacks also trigger one-off prompts
 * such as the crash report and the PIN tour modal.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.telleria.circlehome.hw.ui.HWOfflineActivity;
import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.logic.MixpanelHelper;
import com.telleria.circlehome.logic.TermsHelper;
import com.telleria.circlehome.logic.firmware.versions.FirmwareVersionQuery;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.security.lockcode.LockCodeStore;
import com.telleria.circlehome.ui.devices.HelpFragment;
import com.telleria.circlehome.ui.location.MapsActivity;
import com.telleria.circlehome.ui.ob.admin.login.AppTokenManager;
import com.telleria.circlehome.ui.features.DeviceFeature;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.CrashReporter;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.telleria.circlehome.utils.Logger2;
import com.google.android.material.navigation.NavigationView;
import com.tornevan.core.model.KeyValueStore;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import io.intercom.android.sdk.Intercom;

/**
 * Section 1 is the root of this screen: back from any other section returns to it, and back from
 * it leaves to the device home screen.
 */
public class HomeActivity extends LockableActivity
        implements HardwareActionListener {
    private static final String TAG = HomeActivity.class.getCanonicalName();
    private TextView devicesTitle;
    private TextView manageTitle;
    private TextView pausedTitle;
    private TextView aboutTitle;
    private ImageView homeTitleImage;
    private ImageView devicesImage;

    private DrawerLayout drawerLayout;
    /**
     * Holds the number last passed to showFragment; the back handling and the dimmed overlay both
     * check for the value 1.
     */
    private int currentSection;
    /**
     * Fragment shown in the home container; animateTitle reads its section from the fragment's own
     * arguments, not from currentSection.
     */
    private HomeFragment currentFragment;
    /**
     * The title-bar click handlers ignore taps while this is false.
     */
    private boolean menuOptionsEnabled;

    private View homeRow;
    private View addProfileRow;
    private View devicesRow;
    private View manageRow;
    private View helpRow;
    private View termsRow;
    private View privacyRow;

    /**
     * Gets the first chance to handle back presses; a new one is created in onCreate, and
     * getTaskWrapper also creates one on demand.
     */
    private PreSaveTask taskWrapper;

    /**
     * Switches between VISIBLE and GONE immediately, with no animation; GONE also takes the view
     * out of the layout, so the remaining title gets its space.
     */
    private void animateTitleFade(View view, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the current intent's action, which onNewIntent keeps up to date, and routes known
     * notification actions; unknown actions are ignored.
     */
    private void checkForRedirectIntent() {

        Intent intent = getIntent();
        Logger2.d(TAG, "getIntent: " + AppUtils.debugIntent(intent));
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "com.telleria.circlehome.ACTION_NOTIFYLOCATIONUPDATED" :
                    Logger2.d(TAG, "HomeActivity detected location update");
                    // Reuses the incoming intent, extras included, and only retargets it to
                    // MapsActivity.
                    intent.setClass(this, MapsActivity.class);
                    startActivity(intent);
                    break;
                case "com.telleria.circlehome.ACTION_NOTIFYDEVICEUPDATED" :
                    Logger2.d(TAG, "HomeActivity detected device redirect");
                    showFragment(2);
                    break;
                case "com.telleria.circlehome.ACTION_SUBSCRIPTION_FLOW" :
                    Logger2.d(TAG, "HomeActivity detected subscription redirect");
                    FeatureFlags.startSubFlow(getApplicationContext(), HomeActivity.class);
                    break;
                default:
                    break;
            } // end switch
            // Clearing the action keeps a later onResume on the same intent from repeating the
            // redirect.
            intent.setAction(null);
        }
    }

    /**
     * Compares the cached overall mode with "Pause" ignoring case, so "PAUSE" and "pause" also
     * count as paused.
     */
    private boolean checkPauseEnabled() {
        CacheMediator cm = CacheMediator.getInstance();
        boolean pauseEnabled = "Pause"
                .equalsIgnoreCase(cm.getCachedOverallStatus().getMode());
        Logger2.d(TAG, "pauseEnabled: " + pauseEnabled);
        return pauseEnabled;
    }

    @Override
    protected boolean disableBgRefreshInThisActivity() {
        return true;
    }

    @Override
    protected boolean disableLockInThisActivity() {
        return false;
    }

    /**
     * Requires the row fields to be assigned first, so onCreate calls it only after all
     * findViewById lookups.
     */
    private void initDrawerItemClickHandlers()
    {

        homeRow.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        showFragment(1);
                    }
                });
        addProfileRow.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        startAddProfileActivity();
                    }
                });
        devicesRow.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        showFragment(2);
                    }
                });
        manageRow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFragment(3);
                    }
                });
        // Gives the manage row an accessibility custom action labelled with the open-settings
        // string.
        AccessibilityUtils.addCustomAction(manageRow, getString(R.string.access_opensettings));

        helpRow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a fixed support page through AppUtils.openUrl, using the
                        // application context.
                        AppUtils.openUrl(getApplicationContext(),
                                "https://support.carrier.example/docs/DOC-37524");
                    }
                });
        termsRow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TermsHelper.showTNC(HomeActivity.this);
                    }
                });
        privacyRow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.showPrivacyPolicy(HomeActivity.this);
                    }
                });
    }

    /**
     * Shows the crash report screen when a "crashOccurred" value is stored, but at most once every
     * six hours. Example: a last report stored two hours ago gives delta 7,200,000 ms, below the
     * 21,600,000 ms limit, so the method returns. With no stored time, the default 0 makes delta
     * equal to now, so the prompt shows.
     */
    private void promptCrashReport() {
        Context context = getApplicationContext();
        String crashed = CircleDbHelper.instance(context).getValue("crashOccurred");
        if (crashed != null) {
            long now = System.currentTimeMillis();
            long delta = now - CircleDbHelper.instance(context).getLongValue("lastCrashReportTime", 0L);
            long limit = 6*3600*1000L; // 6 hours in ms
            if (delta < limit) {
                Logger2.d(TAG, "Uncaught exception, prompting user before 6hr time limit");
                Logger2.d(TAG, "delta=" + delta);
                return;
            }
            Logger2.d(TAG, "Crash occurred last time app was open");
            Intent intent = new Intent();
            intent.setClass(this.getApplicationContext(), ConfirmCrashReportActivity.class);
            // The time is stored before the screen starts. onCreate and onResume both call this
            // method, so the second call in the same launch falls inside the window and does not
            // prompt twice.
            CircleDbHelper.instance(context).storeValue("lastCrashReportTime", String.valueOf(now));
            Logger2.d(TAG, "Started activity");
            startActivity(intent);
        }
    }

    /**
     * animateTitle must run while currentFragment already holds the new fragment, because it reads
     * the section from that fragment's arguments.
     */
    private void refreshHomeFragment() {
        animateTitle();
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.frag_fadein, R.anim.frag_fadeout)
                .replace(
                        R.id.container_home,
                        currentFragment)
                .commit();
        // Asks for the options menu to be rebuilt for the new section.
        invalidateOptionsMenu();
        setOverlayVisibility();
        updateCBSnackbar();
    }

    /**
     * While the network is paused, the home section lies under a dimmed overlay below the paused
     * title; the other sections show as they are.
     */
    private void setOverlayVisibility() {
        View container = findViewById(R.id.container_home);
        container.setAlpha(currentSection == 1 && checkPauseEnabled() ? 0.5f : 1f);
    }

    private void registerEventHandlers() {
        Logger2.d(TAG, "registerEventHandlers");
        MixpanelHelper.registerWithIntercom(getApplicationContext(), this.getApplication());
        MixpanelHelper.registerWithApptentive(this.getApplication());
        MixpanelHelper.registerWithMixpanel(this.getApplication());
    }

    /**
     * Lets each registered feature component adjust this activity, then picks the devices icon: a
     * help icon with its colour filter cleared while a HelpFragment is shown, otherwise the paused
     * or normal devices icon, depending on the cached paused-device state.
     */
    private void setUXComponents() {
        for (FeatureComponent component : featureComponents) {
            component.setUXForActivity(this);
        }

        if (currentFragment instanceof HelpFragment) {
            devicesImage.setImageResource(R.drawable.ic_help);
            devicesImage.clearColorFilter();
        } else {
            CacheMediator cm = CacheMediator.getInstance();
            devicesImage.setImageResource(cm.hasPausedDevice() ? R.drawable.ic_devices_paused : R.drawable.ic_devices);
            AccessibilityUtils.addCustomAction(devicesImage, getString(R.string.access_devices));
        }

    }

    /**
     * Builds a fresh fragment on every call, so returning to a section rebuilds its state.
     */
    private void showFragment(int sectionNumber) {
        showFragment(sectionNumber, HomeFragment.newInstance(sectionNumber));
    }

    /**
     * Starts the PIN tour only on exactly the second app launch, only if the modal was not shown
     * before, and only if no lock code is enabled. A missing launch count defaults to "1", so
     * nothing shows. A stored count that is not numeric makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void showLockPinModal(Context context) {
        KeyValueStore store = CircleDbHelper.instance(context);
        int numAppLaunches = Integer.parseInt(store.getValue("totalAppLaunches", "1"));
        String pinModalDisplayed = store.getValue("pinModalDisplayed", "false");
        boolean hasPIN = LockCodeStore.isEnabled(context);
        // Example: totalAppLaunches "2", pinModalDisplayed missing (so "false") and no PIN set
        // gives true; a count of "3" gives false.
        if ((numAppLaunches == 2) && pinModalDisplayed.equals("false") && !hasPIN) {
            Intent intent = new Intent();
            intent.setClass(context, PinTourModalActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein, 0);
        }
    }

    /**
     * Marks the add-profile flow before starting; onResume ends the flow when this screen comes
     * back.
     */
    private void startAddProfileActivity() {
        AppUtils.setAddProfileFlow(getApplicationContext());
        Intent intent = new Intent();
        intent.setClass(this, AddProfileActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the header and body as string resource ids, not as text, for HelpActivity to resolve.
     */
    private void startDeviceHelpActivity() {
        Intent intent = new Intent();
        intent.setClass(this.getApplicationContext(), HelpActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", R.string.unbundleddevices_help_header);
        intent.putExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID", R.string.unbundleddevices_help_body);
        startActivity(intent);
    }

    /**
     * Shows the title view for the section in the fragment's "section_number" argument and hides
     * the others. A missing argument defaults to 1. Null arguments or any number outside 1 to 4
     * leave the titles as they are.
     */
    protected void animateTitle() {
        Bundle args = currentFragment.getArguments();
        if (args == null) {
            Logger2.w(TAG, "animateTitle null args");
            return;
        }
        int sectionId = args.getInt("section_number", 1);
        Logger2.d(TAG, "animateTitle sectionId " + sectionId);
        switch (sectionId) {
            case 1:
                animateTitleFade(devicesTitle, false);
                animateTitleFade(manageTitle, false);
                animateTitleFade(aboutTitle, false);
                devicesImage.setVisibility(View.VISIBLE);
                // In section 1, the paused title and the home title image are mutually exclusive,
                // chosen by the cached mode.
                boolean isPaused = checkPauseEnabled();
                animateTitleFade(pausedTitle, isPaused);
                animateTitleFade(homeTitleImage, !isPaused);
                break;
            case 2:
                animateTitleFade(devicesTitle, true);
                animateTitleFade(manageTitle, false);
                animateTitleFade(homeTitleImage, false);
                animateTitleFade(pausedTitle, false);
                animateTitleFade(aboutTitle, false);
                devicesImage.setVisibility(View.VISIBLE);
                break;
            case 3:
                animateTitleFade(devicesTitle, false);
                animateTitleFade(manageTitle, true);
                animateTitleFade(homeTitleImage, false);
                animateTitleFade(pausedTitle, false);
                animateTitleFade(aboutTitle, false);
                devicesImage.setVisibility(View.VISIBLE);
                break;
            case 4:
                animateTitleFade(devicesTitle, false);
                animateTitleFade(manageTitle, false);
                animateTitleFade(homeTitleImage, false);
                animateTitleFade(pausedTitle, false);
                animateTitleFade(aboutTitle, true);
                // Section 4 is the only one that hides the devices icon.
                devicesImage.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void customizeUX() {
        super.customizeUX();
        setUXComponents();
    }

    /**
     * Creates the wrapper lazily if it does not exist yet.
     */
    public PreSaveTask getTaskWrapper() {
        if (taskWrapper == null)
            taskWrapper = new PreSaveTask();
        return taskWrapper;
    }

    /**
     * Appends this screen's device and profile features after the base class's list;
     * setUXComponents then applies them in list order.
     */
    @Override
    protected void initFeatureComponentList() {
        super.initFeatureComponentList();
        featureComponents.add(new DeviceFeature());
        featureComponents.add(new ProfileFeature());
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        Logger2.d(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The PreSaveTask handles the press first; the code below runs only if there is no task or it
     * returns false.
     */
    @Override
    public void onBackPressed() {
        Logger2.d(TAG, "onBackPressed");
        if (taskWrapper == null || !taskWrapper.handleBackPress()) {
            if (currentSection == 1) {
                Logger2.d(TAG, "back in app home screen, going to home screen");
                // Sends the user to the device home screen with a CATEGORY_HOME intent instead of
                // finishing, so this activity stays in its task.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else {
                Logger2.d(TAG, "back in home screen, switching to home fragment.");
                showFragment(1);
            }
        }
    }

    /**
     * Delegates hardware setup to FeatureLauncher with a named action instead of a class.
     */
    @Override // HardwareActionListener
    public void onClickHwSetup() {
        FeatureLauncher.startFeature(this, "com.telleria.circlehome.ACTION_START_HW");
    }

    @Override // HardwareActionListener
    public void onClickHwStatus() {
        Intent intent = new Intent();
        intent.setClass(this, HWOfflineActivity.class);
        startActivity(intent);
    }

    /**
     * Order matters here: the layout must be set before the views are looked up, and the views
     * must be found before handlers are attached and showFragment(1) runs. showFragment uses
     * drawerLayout and devicesImage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        Context context = getApplicationContext();
        AppUtils.listenForPush(context);

        currentFragment = null;
        taskWrapper = new PreSaveTask();
        menuOptionsEnabled = true;
        setContentView(R.layout.activity_home);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView nav = (NavigationView) findViewById(R.id.nav_drawer);
        currentSection = -1;

        nav.setVerticalScrollBarEnabled(false);
        // Sets the start section; showFragment(1) near the end of onCreate sets it again, together
        // with the fragment.
        currentSection = 1;

        View imgHamburger = findViewById(R.id.imgNavDrawerIcon);
        devicesImage = (ImageView) findViewById(R.id.imgDevices);
        homeRow = (View) findViewById(R.id.trHome);
        addProfileRow = (View) findViewById(R.id.trAddProfile);
        devicesRow = (View) findViewById(R.id.trDevices);
        manageRow = (View) findViewById(R.id.trManage);
        helpRow = (View) findViewById(R.id.trHelp);
        termsRow = (View) findViewById(R.id.trTermsOfUse);
        privacyRow = (View) findViewById(R.id.trPrivacyPolicy);
        devicesTitle = (TextView) findViewById(R.id.txtTitleDevices);
        manageTitle = (TextView) findViewById(R.id.txtTitleManage);
        pausedTitle = (TextView) findViewById(R.id.txtTitlePaused);
        aboutTitle = (TextView) findViewById(R.id.txtTitleAbout);
        homeTitleImage = (ImageView) findViewById(R.id.imgHomeTitle);

        initDrawerItemClickHandlers();

        devicesImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!menuOptionsEnabled) {
                            Logger2.d(TAG, "mImgTopRight onClick menu options disabled");
                            return;
                        }
                        // While help is shown, the same icon opens the device help screen instead
                        // of the devices section.
                        if (currentFragment instanceof HelpFragment) {
                            startDeviceHelpActivity();
                        } else {
                            showFragment(2);
                        }
                    }
                });

        imgHamburger.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!menuOptionsEnabled) {
                            Logger2.d(TAG, "imgHamburger onClick menu options disabled");
                            return;
                        }
                        drawerLayout.openDrawer(Gravity.START);
                    }
                });

        // Logs the onboarding event only while AppUtils still reports onboarding incomplete, then
        // stores the "onboardingComplete" value as "true".
        if (!AppUtils.isOnBoardingComplete(context)) {
            AppEventLogger.onEvent(AbsAppEventProxy.EventType.ONBOARDING_COMPLETE, context);
        }
        CircleDbHelper.instance(context).storeValue("onboardingComplete", "true");
        AppUtils.setIsHardwareFlow(context, false);

        registerEventHandlers();
        CrashReporter.setCrashlyticsUserDetails(context);
        // The crash prompt is checked before the first section is shown, and showFragment(1) runs
        // before the app-load and home-viewed events are logged.
        promptCrashReport();
        showFragment(1);
        AppTokenManager.getInstance().upgradeAppTokenMechanism(this);
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.APP_LOAD, this);
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.HOME_SCREEN_VIEWED, getApplicationContext());
        FeatureFlags.checkForPaidSub(getApplicationContext());
        FirmwareVersionQuery.handleFwVersionsQuery(getApplicationContext(), false);
    }

    @Override
    protected void onDestroy() {
        Logger2.v(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Replaces the stored intent because Android calls onNewIntent before onResume, where
     * checkForRedirectIntent reads getIntent().
     */
    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        Logger2.v(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger2.d(TAG, "onRestart");
        onLowMemory();
    }

    @Override
    protected void onResume() {
        Context context = getApplicationContext();
        // Ends any add-profile flow that startAddProfileActivity began before the user came back
        // to this screen.
        AppUtils.endAddProfileFlow(context);
        super.onResume();
        Logger2.w(TAG, "onResume");
        showLockPinModal(context);
        CacheMediator.getInstance().clearOUICache();
        // skipLockCheck is a base-class field; it is reset on each resume.
        skipLockCheck = false;
        UiHelper.hideSoftIME(this, drawerLayout);

        promptCrashReport();

        // An IllegalStateException from the Intercom client is logged, and the rest of onResume
        // still runs.
        try {
            io.intercom.android.sdk.Intercom.client().setInAppMessageVisibility(Intercom.Visibility.VISIBLE);
        } catch (IllegalStateException e){
            Logger2.w(TAG, "Intercom.client().setInAppMessageVisibility", e);
        }

        // Redirects run last, so a redirect to another screen starts after this screen has
        // finished its own resume work.
        checkForRedirectIntent();

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        Logger2.d(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        Logger2.v(TAG, "onStop");
        super.onStop();
    }

    /**
     * Rebuilds section 1 with a new fragment instance.
     */
    public void recreateProfilePhotosFragment() {
        Logger2.d(TAG, "recreateProfilePhotosFragment");
        showFragment(1);
    }

    /**
     * Both fields must be set before setUXComponents and refreshHomeFragment, since both read
     * them. Passing in the fragment lets a caller show a prebuilt one under any section number.
     */
    public void showFragment(int sectionNumber,
                             HomeFragment fragment) {
        currentFragment = fragment;
        currentSection = sectionNumber;
        setUXComponents();
        refreshHomeFragment();
        // Closes the drawer, because most drawer-row taps reach this method.
        drawerLayout.closeDrawer(Gravity.START);

        // For section 1, sets the devices icon again from the cached paused-device state after the
        // refresh.
        if (1 == sectionNumber) {
            CacheMediator cm = CacheMediator.getInstance();
            devicesImage.setImageResource(cm.hasPausedDevice() ? R.drawable.ic_devices_paused : R.drawable.ic_devices);
        }
    }
}
