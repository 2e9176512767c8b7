/*
 * Hosts the main dashboard: a WebView that loads the app's web page from the configured host, with
 * a navigation drawer, a loading overlay and an error overlay layered above it. Every load goes
 * through loadUrlInWebView, which shows the loading fragment and records the time. WebViewClient
 * callbacks then either hide the overlay on success or feed failures into an ErrorTracker that
 * picks between a retry and the error fragment. The lifecycle methods tie the page to the rest of
 * the app: onResume registers a refresh receiver, prompts for crash reports and starts the VPN and
 * watchdog, while onPause unregisters the receiver and schedules the check-in service. The fields
 * webView, drawerLayout and dashboardUrl are set in onCreate and used by almost every other
 * method, so nothing here may run before onCreate has assigned them.
 */
package com.telleria.circlehome.dashboard;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.VpnService;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.MixpanelHelper;
import com.telleria.circlehome.logic.TermsHelper;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.net.HWClient;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.ui.ConfirmCrashReportActivity;
import com.telleria.circlehome.ui.DetectCircleActivity;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.LockableActivity;
import com.telleria.circlehome.ui.SideMenuFragment;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.tornevan.circlego.data.CircleGoDB;
import com.tornevan.circlego.logic.AppVersionChecker;
import com.tornevan.circlego.logic.CircleGoJNI;
import com.tornevan.circlego.logic.CircleGoVpnService;
import com.tornevan.circlego.logic.TokenManager;
import com.tornevan.circlego.logic.VPNJNI;
import com.tornevan.circlego.logic.WatchdogHelper;
import com.tornevan.circlego.net.DashboardDataRefresher;
import com.tornevan.common.net.NetworkUtils2;
import com.tornevan.core.model.KeyValueStore;
import com.tornevan.core.util.Validation;
import com.telleria.circlehome.utils.Logger;
import com.valsaro.familycontrols.R;

import support.content.broadcast.LocalBroadcastHelper;

import lib.common.app.servers.ServerStarter;
import lib.common.client.util.AppStateHelper;
import com.telleria.circlehome.model.app.auth.TokenStore;
import lib.common.core.async.AsyncCallback;
import lib.common.async.exec.CircuitBreakerEvent;
import shared.common.async.breaker.ErrorTracker;
import shared.common.async.breaker.ThresholdComponent;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements ErrorFragment.ReloadListener so the error overlay can call back into onReloadClicked,
 * which restarts the load and re-arms the error state.
 */
public class DashboardActivity extends LockableActivity implements ErrorFragment.ReloadListener {

    /**
     * The single WebView that shows the dashboard; it is also handed to every LoadingFragment, and
     * the JavaScript bridge uses it.
     */
    private WebView webView;
    private RelativeLayout snackbarContainer;
    private DrawerLayout drawerLayout;
    /**
     * Set once in onCreate from getDashboardUrl and reused for every reload, so a host change
     * takes effect only when the activity is created again.
     */
    private String dashboardUrl;
    /**
     * Millisecond timestamp of the last crash prompt; 0 means none yet, so the first check after
     * creation always passes the 6-hour gap in promptCrashReport.
     */
    private long lastCrashCheckTime;
    /**
     * Held weakly, so getLoadingFragment may build a fresh instance once the old one has been
     * collected.
     */
    private WeakReference<LoadingFragment> loadingFragmentRef;
    private BroadcastReceiver userInfoRefreshReceiver;
    /**
     * Circuit breaker over dashboard load failures; while isOpen() is false, onReceivedError keeps
     * retrying, and once it is open it shows the error fragment instead.
     */
    private ErrorTracker loadErrorTracker;
    private SideMenuFragment sideMenuFragment;
    /**
     * Prevents stacking several error fragments; only onReloadClicked clears it.
     */
    private boolean errorFragShown;

    private static final String TAG = DashboardActivity.class.getCanonicalName();

    private String getDashboardUrl() {
        // Return the full URL (mycircle + host)
        String host = AppStateHelper.getHost(getApplicationContext(), "mycircle");
        String dashboardUrl = "http://" + host + "/app/?host=android";
        Logger.d(TAG, "getDashboardUrl=" + dashboardUrl);
        return dashboardUrl;
    }

    private LoadingFragment getLoadingFragment() {
        // Lazily builds the fragment around the current webView when the weak reference is missing
        // or cleared, so callers always get a non-null fragment.
        if (loadingFragmentRef == null || loadingFragmentRef.get() == null) {
            loadingFragmentRef = new WeakReference<LoadingFragment>(new LoadingFragment(webView));
        }
        return loadingFragmentRef.get();
    }

    private void handleUserInfoRefresh() {
        // Runs on the UI thread because it reads fragment visibility and drives the WebView,
        // neither of which may be touched from another thread.
        runOnUiThread(() -> {
            if (!shouldUpdateDashboard()) {
                Logger.d(TAG, "handleUserInfoRefresh too soon to update");
                return;
            }
            Logger.d(TAG, "handleUserInfoRefresh refresh webview");
            long timeMs = System.currentTimeMillis();
            // A fresh "&t=" timestamp makes each refresh URL differ, for example
            // "...?host=android&t=12345". Passing true clears back history so the reload does not
            // leave a trail of dashboard entries.
            loadUrlInWebView(dashboardUrl + "&t=" + timeMs, true);
        });
    }

    private void hideLoadingFrag() {
        Logger.d(TAG, "hideLoadingFrag");
        if (isFinishingOrDestroyed()) {
            Logger.d(TAG, "hideLoadingFrag return early");
            return;
        }
        // commitNow removes the overlay at once, so the following setEnabled(true) never unlocks
        // the drawer while the loader is still attached.
        getSupportFragmentManager().beginTransaction()
                .remove(getLoadingFragment())
                .commitNowAllowingStateLoss();
        setEnabled(true);
    }

    // Send JS to webview
    private void injectJS(String js) {
        injectJS(js, null);
    }

    /**
     * A null callback means the script result is simply dropped; a non-null one receives the
     * JSON-encoded result of the expression.
     */
    private void injectJS(String js, ValueCallback<String> callback) {
        Logger.i(TAG, "injectJS " + js);
        webView.evaluateJavascript(js, callback);
    }

    private boolean isFinishingOrDestroyed() {
        boolean finishingOrDestroyed = isFinishing() || isDestroyed();
        Logger.d(TAG, "isFinishingOrDestroyed " + finishingOrDestroyed);
        return finishingOrDestroyed;
    }

    // Start the local servers, then load the URL and show the loader fragment
    // The dashboard in the web view is hidden behind the loader fragment until it loads
    private void loadUrlInWebView(String url, boolean clearHistory) {
        Context appContext = getApplicationContext();
        // Starts the local servers before every load, so the page never requests them before they
        // have been started, including on retries and reloads.
        ServerStarter.startServers(appContext);
        Logger.d(TAG, "loadUrlInWebView url=" + url + " clearHistory=" + clearHistory);
        if (clearHistory) {
            webView.clearHistory();
        }
        webView.loadUrl(url);
        // Shown after loadUrl, and it does nothing if the overlay is already attached, so repeated
        // loads never stack overlays.
        showLoadingFrag();
        long currentTimeInMillis = System.currentTimeMillis();

        // Stored as a decimal string of epoch milliseconds; shouldUpdateDashboard reads the same
        // key back with getLongValue to decide whether the page is stale.
        CircleDbHelper.instance(appContext).
                storeValue("lastDashboardRefreshTime", String.valueOf(currentTimeInMillis));
    }

    /**
     * Reports a failed load to analytics only; it does not touch any UI state.
     */
    private void logLoadFailEvent() {
        AnalyticsTracker.analytics.logWebViewLoaded(getApplicationContext(), false);
    }

    /**
     * Records success in both the app event log and analytics, unlike the failure path, which uses
     * analytics alone.
     */
    private void logLoadSuccessEvent() {
        Context appContext = getApplicationContext();
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.WEBVIEW_LOAD_SUCCESS, appContext);
        AnalyticsTracker.analytics.logWebViewLoaded(appContext, true);
    }

    private void makeConnectionSnackbar() {
        UiHelper.makeSnackbar(snackbarContainer, R.string.toast_nonetworkconnection);
    }

    // If there was a crash last time the user had the app open, prompt them about it
    private void promptCrashReport() {
        Context appContext = this.getApplicationContext();
        String crashOccurred = CircleDbHelper.instance(appContext).getValue("crashOccurred");

        // Any non-null stored value counts as a pending crash. The value is not cleared here, so
        // the prompt can recur on later resumes once the 6-hour gap has passed.
        if (crashOccurred != null) {
            long currentTimeMillis = System.currentTimeMillis();
            long delta = currentTimeMillis - lastCrashCheckTime;

            // Rate limit: after one prompt at time T, no further prompt comes before T plus
            // 21,600,000 ms (6 hours). With lastCrashCheckTime at 0 the delta is the full current
            // time, so the first check always prompts.
            if (delta < TimeUnit.HOURS.toMillis(6)) {
                Logger.d(TAG, "Uncaught exception, prompting user before 6hr time limit");
                Logger.d(TAG, "delta=" + delta);
                return;
            }

            Logger.d(TAG, "Crash occurred last time app was open");

            Intent intent = new Intent();
            intent.setClass(appContext, ConfirmCrashReportActivity.class);

            // The time is updated before the activity starts, so another onResume soon after, such
            // as on return from the prompt, falls inside the 6-hour window.
            lastCrashCheckTime = currentTimeMillis;
            Logger.d(TAG, "Started activity");
            startActivity(intent);
        }
    }

    /**
     * Convenience form that passes false, which goes into the DISABLE_PUSH_CHECK extra.
     */
    public static void registerForKidPush(Context context) {
        registerForKidPush(context, false);
    }

    // Listen for user info refresh updates
    private void registerUserInfoRefresh(boolean enabled) {
        LocalBroadcastHelper broadcastHelper = LocalBroadcastHelper.getInstance(getApplicationContext());
        // Always unregisters first, so calling this twice with true never registers the receiver
        // twice. Any exception from unregistering is logged and ignored, which makes the call
        // usable as a reset.
        try {
            broadcastHelper.unregisterReceiver(userInfoRefreshReceiver);
            Logger.d(TAG, "registerUserInfoRefresh unregistered");
        } catch (Exception e) {
            Logger.d(TAG, "", e);
        }

        // Only the refresh action is filtered, and the receiver does nothing but call
        // handleUserInfoRefresh.
        if (enabled) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.tornevan.circlego.ACTION_USERINFO_REFRESH");
            broadcastHelper.registerReceiver(userInfoRefreshReceiver, intentFilter);
            Logger.d(TAG, "registerUserInfoRefresh registered");
        }
    }

    private void registerWithIntercom() {
        KeyValueStore db = CircleGoDB.instance(getApplicationContext());
        String devName = db.getValue("deviceName");
        String devId = db.getValue("deviceId");
        String circleId = db.getValue("circleID");
        String profName = db.getValue("username");
        String kidAge = db.getValue("age");

        // All five stored values are required; the first null one aborts registration with a log
        // line, and no partial registration happens.
        if (devName == null) {
            Logger.e(TAG, "Cannot register with intercom - null devName");
            return;
        }
        if (devId == null) {
            Logger.e(TAG, "Cannot register with intercom - null devId");
            return;
        }
        if (circleId == null) {
            Logger.e(TAG, "Cannot register with intercom - null circleId");
            return;
        }
        if (profName == null) {
            Logger.e(TAG, "Cannot register with intercom - null username");
            return;
        }
        if (kidAge == null) {
            Logger.e(TAG, "Cannot register with intercom - null age");
            return;
        }

        // The identity combines circle and device, so circle "c1" with device "d9" registers as
        // "c1-d9".
        String userId = circleId + "-" + devId;
        Map<String, Object> attributes = new HashMap<>();
        String deviceModel = Build.MODEL;
        String deviceVersion = Build.VERSION.RELEASE;
        String versionName;

        // A missing package entry does not stop registration; the version attribute becomes
        // "unknown".
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, "Error getting app version from manifest ", e);
            versionName = "unknown";
        }

        attributes.put("circle_device_id", circleId);
        attributes.put("device_id", devId);
        attributes.put("profile_name", profName);
        attributes.put("kid_filter_level_set", kidAge);
        attributes.put("app_device_platform", "Android");
        attributes.put("app_name", "CircleGo");
        attributes.put("app_device_name", deviceModel);
        attributes.put("app_os_version", deviceVersion);
        attributes.put("app_version", versionName);
        attributes.put("is_admin", Boolean.FALSE);

        Logger.d(TAG, "Registering intercom user session for userId: " + userId);

        // Initialization, identity registration and the attribute update each catch their own
        // exceptions, so a failure in one step does not stop the next from being tried.
        try {
            CircleHomeApplication.initializeIntercom(getApplication());
        } catch (Exception e) {
            Logger.w(TAG, "initializeIntercom error", e);
        }

        try {
            Intercom.client().registerIdentifiedUser(new Registration().withUserId(userId));
        } catch (Exception e) {
            Logger.w(TAG, "registerIdentifiedUser error", e);
        }

        try {
            UserAttributes userAttributes = new UserAttributes.Builder()
                    .withCustomAttributes(attributes)
                    .build();
            Intercom.client().updateUser(userAttributes);
        } catch (Exception e) {
            Logger.w(TAG, "updateUser error", e);
        }
    }

    // Enable or disable the web view, and if it's disabled, then disable the navigation drawer
    private void setEnabled(boolean enabled) {
        webView.setEnabled(enabled);
        // Locked closed while a load is in progress, so the drawer cannot be opened or swiped over
        // the loading overlay; enabling unlocks it again.
        int lockMode = enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        drawerLayout.setDrawerLockMode(lockMode);
    }

    // If the dashboard is stale (last update at least 60 seconds ago), and a load isn't in progress
    // then return true, otherwise return false
    private boolean shouldUpdateDashboard() {
        Context appContext = getApplicationContext();
        // A missing key defaults to 0, which makes the delta the full current time, so a deleted
        // or never-written timestamp always counts as stale.
        long timeSinceDashReload = CircleDbHelper.instance(appContext)
                .getLongValue("lastDashboardRefreshTime", 0L);
        long currentTime = System.currentTimeMillis();
        long timeDelta = currentTime - timeSinceDashReload;
        Logger.d(TAG, "shouldUpdateDashboard time since dash update=" + timeDelta);
        // Example: last refresh at 1,000,000 ms and now at 1,030,000 ms gives a 30,000 ms delta,
        // below 60,000, so the page is not stale and the update is skipped.
        boolean isStale = timeDelta >= TimeUnit.SECONDS.toMillis(60);
        // A visible loading overlay means a load is still running, so a refresh broadcast never
        // interrupts it.
        boolean loadInProgress = getLoadingFragment().isVisible();
        boolean shouldUpdate = isStale && !loadInProgress;
        Logger.d(TAG, String.format(Locale.ENGLISH,
                "shouldUpdate=%b, isStale=%b, loadInProgress=%b",
                shouldUpdate, isStale, loadInProgress));
        return shouldUpdate;
    }

    private void showErrorFrag() {
        Context appContext = this.getApplicationContext();

        // A stopped VPN is treated as the likely cause. The VPN is started and a plain reload is
        // scheduled instead of showing the error overlay, and none of the reporting below runs on
        // this path.
        if (!CircleGoVpnService.isRunning(appContext)) {
            startVpnService();

            // Posted on the content view with a 1000 ms delay to give the VPN start a moment
            // before the retry. The retry passes false, so history is kept.
            findViewById(android.R.id.content).postDelayed(() -> {
                loadUrlInWebView(dashboardUrl, false);
            }, 1000L);

            return;
        }

        Logger.w(TAG, "dashboard loading error");
        AppStateHelper.triggerCrashReport(new Exception("dashboard loading error"));
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.WEBVIEW_LOAD_FAIL, appContext);

        if (isFinishingOrDestroyed()) {
            Logger.d(TAG, "showErrorFrag return early");
            return;
        }

        // Once the error overlay is up, later failures (retries, SSL errors) still get reported
        // above but add no second fragment.
        if (errorFragShown) {
            Logger.d(TAG, "showErrorFrag already being shown");
            return;
        }

        errorFragShown = true;
        Logger.i(TAG, "showErrorFrag adding new error frag");

        Fragment errorFrag = new ErrorFragment();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();

        fragmentManager.add(R.id.load_fragment_container, errorFrag);
        // Added to the back stack so a back press can pop the error overlay. It uses the same
        // container as the loader, which also serves as the snackbar host.
        fragmentManager.addToBackStack(null);
        fragmentManager.commitAllowingStateLoss();
    }

    private void showLoadingFrag() {
        Logger.d(TAG, "showLoadingFrag");
        if (isFinishingOrDestroyed()) {
            Logger.d(TAG, "showLoadingFrag return early");
            return;
        }
        LoadingFragment loadingFragment = getLoadingFragment();
        // The isAdded check keeps a second load from adding the same fragment instance twice,
        // which the fragment manager would reject.
        if (!loadingFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.load_fragment_container, loadingFragment)
                    .commitNowAllowingStateLoss();
            setEnabled(false);
        }
    }

    private void startCheckInService() {
        Context appContext = this.getApplicationContext();
        Intent vpnAuthIntent = VpnService.prepare(appContext);
        // A non-null prepare result means VPN permission has not been granted, and the check-in
        // interval then becomes 12,000 ms instead of 120,000 ms.
        long checkInInterval = vpnAuthIntent != null ? 12_000L : 120_000L;
        startCheckInService(checkInInterval);
    }

    // Start the VPN service from the UI
    private void startVpnService() {
        Logger.d(TAG, "startVpnService");
        Intent intent;
        // prepare can throw IllegalStateException; that case is reported as an always-on VPN
        // conflict by the toast text and ends the attempt.
        try {
            intent = VpnService.prepare(this);
        } catch (IllegalStateException exception) {
            Toast.makeText(this, R.string.vpn_not_supported_alwayson, Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-null intent is the system consent dialog that must be shown first; null means
        // consent already exists and the service can be started directly.
        if (intent != null) {
            try {
                Logger.d(TAG, "startVpnService starting vpn prompt");
                // Request code 59 must match the check in onActivityResult, which starts the
                // service only when the user accepts.
                startActivityForResult(intent, 59);
            } catch (ActivityNotFoundException exception) {
                Toast.makeText(this, R.string.vpn_not_supported, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppStateHelper.startVPNServiceFromBg(this);
        }
    }

    @Override
    public void customizeUX() {
        super.customizeUX();
        // Lets each registered component, including the side menu added in
        // initFeatureComponentList, adjust this activity's UI.
        for (FeatureComponent component : featureComponents) {
            component.setUXForActivity(this);
        }
    }

    @Override
    protected void initFeatureComponentList() {
        super.initFeatureComponentList();
        // Kept in a field as well as the list, because onBackPressed and the drawer's dashboard
        // item call it directly.
        sideMenuFragment = new SideMenuFragment();
        featureComponents.add(sideMenuFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled consent dialog, leaves the VPN stopped until the
        // next startVpnService call.
        if (RESULT_OK == resultCode && requestCode == 59) {
            Logger.d(TAG, "Starting VPN connection service. request code="
                    + requestCode + " result code=" + resultCode + " starting VpnService");
            AppStateHelper.startVPNServiceFromBg(this);
        }
    }

    @Override
    public void onBackPressed() {
        // If the loading fragment is showing, let it handle the back press
        LoadingFragment loadingFragment = getLoadingFragment();
        if (loadingFragment.isVisible()) {
            loadingFragment.handleBackPress();
            return;
        }

        // If the drawer is open, close it
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        // If the side menu fragment is open, close it
        if (sideMenuFragment.isFragmentVisible(this)) {
            sideMenuFragment.removeFragment(this);
            return;
        }

        // Otherwise bring the home screen to the forefront (don't navigate through webview, go right home)
        try {
            // Sends the user to the launcher instead of finishing, so the dashboard stays alive
            // and WebView history is never walked back. Only when the launch throws does the
            // default back behaviour run.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(homeIntent);
        } catch (Exception e) {
            Logger.w(TAG, "Failed to start activity:" + e.getMessage());
            AppStateHelper.triggerCrashReport(e);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Logger.d(TAG, "onCreate()");
        Context appContext = this.getApplicationContext();

        // the layout containing the loader/error fragment
        snackbarContainer = findViewById(R.id.load_fragment_container);

        // the most recent time in millis that crash status was checked
        lastCrashCheckTime = 0;

        AppUtils.lsPrivAppData(appContext);
        AppUtils.listenForPush(appContext);

        CircleGoDB db = CircleGoDB.instance(appContext);
        String deviceId = db.getValue("deviceId");
        String circleId = db.getValue("circleID");

        // Only deviceId and circleId are checked here; registerWithIntercom checks its other three
        // values itself and may still skip.
        if (Validation.isNotNullOrEmpty(deviceId) &&
                Validation.isNotNullOrEmpty(circleId)) {
            Logger.w(TAG, "Registering with intercom");
            registerForKidPush(appContext);
            registerWithIntercom();
            MixpanelHelper.registerWithMixpanel(appContext);
        } else {
            Logger.w(TAG, "Skipping intercom registration - no info");
        }

        // dashboard hamburger menu
        View menuButton = findViewById(R.id.imgNavDrawerIcon);
        // drawerLayout is read when the button is clicked, not now, so assigning it a few lines
        // later is enough.
        menuButton.setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));

        webView = findViewById(R.id.webViewHome);
        drawerLayout = findViewById(R.id.navdrawerlayout);
        // Replaces whatever getLoadingFragment might have built, so the fragment is tied to this
        // activity's webView.
        loadingFragmentRef = new WeakReference<>(new LoadingFragment(webView));

        final WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        WebView.setWebContentsDebuggingEnabled(false);
        Logger.d(TAG, "User agent: " + userAgent);

        // The tracker uses getDashboardUrl directly because dashboardUrl is only assigned below;
        // reset starts it with no failures counted.
        loadErrorTracker = new ErrorTracker(getDashboardUrl());
        ThresholdComponent threshold = new ThresholdComponent();
        threshold.setThresholds(4, 1d);
        loadErrorTracker.addComponent(threshold);
        loadErrorTracker.reset();

        // dashboard URL for the current mycircle host
        dashboardUrl = getDashboardUrl();
        Logger.d(TAG, "Dashboard Url: " + dashboardUrl);

        // Exposes WebAppBridge to page scripts under the global name "_androidInterface".
        webView.addJavascriptInterface(new WebAppBridge(), "_androidInterface");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String message = consoleMessage.message();
                Logger.d(TAG, "Console message: " + message);
                return super.onConsoleMessage(consoleMessage);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // Last time a restart reload was accepted; it belongs to this client instance and
            // starts at 0, so the first restart request always proceeds.
            private long lastReloadTime = 0;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d(TAG, "WebViewClient onPageFinished " + url);

                Context appContext = getApplicationContext();
                String host = AppStateHelper.getHost(appContext, "mycircle");
                // The overlay is hidden only for a finished page on the configured host. Pages
                // finishing elsewhere, or finishing while no load overlay is visible, change
                // nothing.
                if (getLoadingFragment().isVisible()
                        && webView.getUrl() != null
                        && webView.getUrl().contains(host)) {
                    hideLoadingFrag();
                    // Even a load that succeeds is logged as a failure when the device is not
                    // registered, because the dashboard cannot be usable then.
                    if (AppStateHelper.isNotRegistered(appContext)) {
                        logLoadFailEvent();
                    } else {
                        logLoadSuccessEvent();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.d(TAG, "WebViewClient onPageStarted");
                Logger.w(TAG, "WebViewClient onPageStarted " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                String msg = String.format(Locale.ENGLISH,
                        "WebViewClient onReceivedError %d, %s, %s",
                        errorCode, description, failingUrl);
                // Only failures on dashboard URLs, recognised by the "host=android" marker, are
                // handled. Other failing resources fall through to the default handling.
                if (failingUrl != null && failingUrl.contains("host=android")) {
                    Logger.w(TAG, msg);
                    AppStateHelper.triggerCrashReport(new Exception(msg));
                    logLoadFailEvent();
                    Context appContext = getApplicationContext();
                    CircuitBreakerEvent er = new CircuitBreakerEvent();
                    er.addException(new Exception(msg));
                    Logger.d(TAG, "onReceivedError notifying cb");
                    // Each dashboard failure is counted before the decision below, so the repeated
                    // retries eventually open the breaker and end the retry loop.
                    loadErrorTracker.notify(er);
                    // Retries need both working internet and a closed breaker. Offline, or after
                    // enough failures, the error fragment is shown (or the VPN restarted by
                    // showErrorFrag).
                    if (NetworkUtils2.internetAvailable(appContext) && !loadErrorTracker.isOpen()) {
                        // loading error might be recoverable by reloading the page
                        // if network is still available and it hasn't failed several times
                        Logger.d(TAG, "onReceivedError retrying load");
                        // The cache is cleared first so the retry does not serve a cached broken
                        // response, and history is cleared to avoid piling up failed entries.
                        webView.clearCache(true);
                        loadUrlInWebView(dashboardUrl, true);
                    } else {
                        showErrorFrag();
                        Logger.d(TAG, "onReceivedError retry limit reached");
                    }
                } else {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                String strRequest = request != null ? request.toString() : "";
                Logger.w(TAG, "WebViewClient onReceivedHttpError " + strRequest);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the request, so the page never loads over a
                // failed certificate. The error overlay is shown before the failure is logged.
                super.onReceivedSslError(view, handler, error);
                Logger.w(TAG, "WebViewClient onReceivedSslError");
                AppStateHelper.triggerCrashReport(new Exception("WebViewClient onReceivedSslError: " + error));
                showErrorFrag();
                logLoadFailEvent();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d(TAG, "shouldOverrideUrlLoading url " + url);
                // Any link without the "host=android" marker opens outside the app, and returning
                // true stops the WebView from loading it. FLAG_ACTIVITY_NEW_TASK is set because
                // the view's context is used to start it.
                if (!url.contains("host=android")) {
                    Logger.d(TAG, "Opening URL in external app: " + url);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(browserIntent);
                    return true;
                }

                // A "restarting=1" dashboard URL triggers a fresh load of the base dashboardUrl
                // instead of the requested one. Requests closer than 2000 ms apart are dropped: a
                // reload at 10,000 ms lets one at 12,100 ms through but ignores one at 11,500 ms.
                // Either way the WebView is not allowed to load the URL itself.
                if (url.contains("restarting=1")) {
                    long now = System.currentTimeMillis();
                    // ignore rapid fire requests, may be too many redirects
                    if (now - lastReloadTime > 2000) {
                        lastReloadTime = now;
                        String dashboardUrl = DashboardActivity.this.dashboardUrl;
                        Logger.w(TAG, "Page reload with restart");
                        loadUrlInWebView(dashboardUrl, true);
                    } else {
                        Logger.w(TAG, "Ignoring rapid multiple page reload");
                    }
                    return true;
                }

                // Returning false lets the WebView load all other dashboard URLs normally.
                return false;
            }
        });

        // The first load happens only when a network is present. Otherwise showErrorFrag either
        // restarts the VPN and retries after 1000 ms or shows the error overlay, and the snackbar
        // explains the missing connection.
        if (NetworkUtils2.isNetworkAvailable(appContext)) {
            loadUrlInWebView(dashboardUrl, false);
        } else {
            AppStateHelper.triggerCrashReport(new Exception("Network unavailable"));
            showErrorFrag();
            logLoadFailEvent();
            makeConnectionSnackbar();
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Hide the home/up button
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(R.string.empty);
        }

        // Empty title
        setTitle(R.string.empty);

        // Any casing of "true" turns the native VPN logs on; a missing value turns them off.
        final boolean debugLogsEnabled = "true".equalsIgnoreCase(db.getValue("enableDebugLogs"));
        final boolean jniSupported = CircleGoJNI.sNativeLibrarySupported;
        Logger.d(TAG, "jniSupported " + jniSupported);
        VPNJNI.enableLogs(debugLogsEnabled);

        // Created here but registered only in onResume and unregistered in onPause, so broadcasts
        // are handled only while the activity is in the foreground.
        userInfoRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.d(TAG, "mUserInfoRefreshReceiver handleUserInfoRefresh onReceive");
                handleUserInfoRefresh();
            }
        };

        // Mark that onboarding has completed
        db.storeValue("onboardingComplete", "true");

        // Reset the last crash check time so a pending crash report is prompted right away
        lastCrashCheckTime = 0;

        AppStateHelper.listDataDirFiles(this);

        Logger.d(TAG, "DashboardActivity reportVirtualDevice on app startup");
        // The outcome is only logged; neither callback changes UI or stored state.
        HWClient.reportVirtualDevice(appContext, new AsyncCallback<String>() {
            @Override
            public void onFailure(Throwable exception) {
                Logger.d(TAG, "DashboardActivity reportingVirtualDevice error: " + exception);

            }

            @Override
            public void onSuccess(String result) {
                Logger.d(TAG, "DashboardActivity reportVirtualDevice successful: " + result);
            }
        });

        // Empty the title for the navigation bar
        Toolbar dashboardToolbar = findViewById(R.id.tbMainActivity);
        // The toolbar becomes the action bar only here, after getSupportActionBar was queried
        // above, which is why the title is also cleared directly on the toolbar.
        setSupportActionBar(dashboardToolbar);
        dashboardToolbar.setTitle(R.string.empty);

        // Listener for the navigation drawer dashboard button
        findViewById(R.id.txtItemDashboard).setOnClickListener((View v) -> {
            sideMenuFragment.removeFragment(DashboardActivity.this);
            // Deleting the stored refresh time and clearing the cache forces a clean reload, and
            // later refresh broadcasts then see the page as stale.
            db.deleteValue("lastDashboardRefreshTime");
            webView.clearCache(true);
            loadUrlInWebView(dashboardUrl, false);
            drawerLayout.closeDrawers();
        });

        // Listener for the navigation drawer info button
        findViewById(R.id.txtItemInfo).setOnClickListener((View v) -> {
            Intent intent = new Intent();
            intent.setClass(appContext, InfoActivity.class);
            startActivity(intent);
        });

        // Listener for the navigation drawer system button
        findViewById(R.id.txtItemSystem).setOnClickListener((View v) -> {
            Intent intent = new Intent();
            intent.setClass(appContext, SystemActivity.class);
            startActivity(intent);
        });

        // Listener for the navigation drawer help button
        findViewById(R.id.txtItemHelp).setOnClickListener((View v) ->
                AppUtils.openUrl((DashboardActivity.this), "https://support.carrier.example/docs/DOC-37524"));

        // Listener for the navigation drawer tos button
        findViewById(R.id.txtItemTermsOfUse).setOnClickListener((View v) ->
                TermsHelper.showTNC(DashboardActivity.this));

        // Listener for the navigation drawer privacy policy button
        findViewById(R.id.txtItemPrivacyPolicy).setOnClickListener((View v) ->
                AppUtils.openUrl(DashboardActivity.this,
                        "https://www.carrier.example/company/website/privacypolicy.aspx"));

        // Listener for the navigation drawer safety messaging button
        findViewById(R.id.txtItemSafetyMessaging).setOnClickListener((View v) ->
                UiHelper.showHelpActivity(DashboardActivity.this, R.string.user_menu_safetymessaging_title
                        , UiHelper.getReplacedString(appContext, R.string.dashboard_safetymessaging_msg
                                , R.string.textreplace_user, CircleGoDB.instance(appContext).getValue("username", "Profile"))));

        // Show the startup dialog
        StartupDialog startupDialog = new StartupDialog(DashboardActivity.this);
        // Shown on every creation of this activity; any condition for displaying it lives in
        // StartupDialog.
        startupDialog.show();

        // Upgrade token mechanism
        TokenManager.instance.getInstance().upgradeAppTokenMechanism(this);

        // Reaching onCreate counts as the end of onboarding, matching the onboardingComplete flag
        // stored above.
        AnalyticsTracker.analytics.logKidAppOBComplete(appContext);
    }

    @Override
    protected void onDestroy() {
        // Clears the failure count so no breaker state is left behind for this page.
        loadErrorTracker.reset();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause");
        // Stops reacting to refresh broadcasts while the activity is not visible.
        registerUserInfoRefresh(false);
        Context appContext = this.getApplicationContext();
        String token = TokenStore.getToken(appContext);
        // Check-in work is scheduled only for a registered device that holds a non-empty token.
        if (AppStateHelper.isNotRegistered(appContext)) {
            Logger.d(TAG, "onPause account unauthorized, not starting CheckInService");
        } else if (Validation.isNotNullOrEmpty(token)) {
            Logger.d(TAG, "onPause Starting CheckInService");
            startCheckInService();
        }
    }

    // Implements onReloadClicked callback from ErrorFragment.
    @Override
    public void onReloadClicked() {
        // Loads even when offline; the snackbar then tells the user why it may fail again.
        Logger.d(TAG, "onReloadClicked(): Attempting to reload WebView");
        loadUrlInWebView(dashboardUrl, false);
        Context appContext = this.getApplicationContext();
        if (!NetworkUtils2.isNetworkAvailable(appContext)) {
            makeConnectionSnackbar();
        }
        // Clearing the flag and the breaker after the reload lets later failures retry again and
        // show a new error overlay.
        errorFragShown = false;
        loadErrorTracker.reset();
    }

    @Override
    protected void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();

        Context appContext = this.getApplicationContext();

        // An IllegalStateException from starting the job service is logged and ignored so the rest
        // of resume still runs.
        try {
            AppStateHelper.startNotificationJobService(this);
            Logger.d(TAG, "onResume started NotificationRetryJobService");
        } catch (IllegalStateException ex) {
            Logger.w(TAG, "", ex);
        }

        // Paired with the unregister in onPause; the method's own unregister-first step prevents
        // double registration.
        registerUserInfoRefresh(true);

        promptCrashReport();

        // Push registration is repeated on every resume, not only when onCreate saw valid device
        // data.
        registerForKidPush(appContext);

        DashboardDataRefresher.refreshDashboardData(appContext);
        AppVersionChecker.instance.queryAppVersionsInfo(appContext);
        // Uninstall authorization takes priority: then neither the VPN nor the watchdog starts,
        // even with a token. Without a token the user is sent to circle detection and this
        // activity finishes.
        String token = TokenStore.getToken(appContext);

        // Without a token, go back to circle detection
        if (AppStateHelper.isUninstallAuthorized(appContext)) {
            Logger.d(TAG, "onResume uninstallAuthorized do nothing");
        } else if (Validation.isNotNullOrEmpty(token)) {
            // start the VPN service if needed
            startVpnService();
            // Watchdog logic, start if needed
            WatchdogHelper.startWatchdog(this, true);
        } else {
            Intent intent = new Intent();
            intent.setClass(appContext, DetectCircleActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Intentionally does not call super, so no instance state is saved
    }

    private void startCheckInService(long checkInInterval) {
        Context appContext = this.getApplicationContext();
        Intent vpnAuthIntent = VpnService.prepare(appContext);
        // The check-in task runs only when VPN permission is already granted; the watchdog is
        // started in either case with the given interval.
        if (vpnAuthIntent == null) {
            WatchdogHelper.startCheckInTask(appContext);
        }
        WatchdogHelper.startWatchdog(appContext, true, checkInInterval, false);
    }

    /**
     * Inner, non-static class, so it reads the activity's current webView field when page script
     * calls it.
     */
    class WebAppBridge {
        // Javascript can call '_androidInterface.clearCache()' to clear the web view cache
        @JavascriptInterface
        public void clearCache() {
            // Clears both memory and disk cache, because clearCache(true) includes disk files.
            if (webView != null) {
                webView.clearCache(true);
            } else {
                Logger.d(TAG, "Attempted to clear cache of null WebView");
            }
        }
    }

    public static void registerForKidPush(Context context, boolean pushyAvailable) {
        Logger.d(TAG, "registerForKidPush");
        Bundle extras = new Bundle();
        // The same extras bundle goes to both push providers, so the flag applies to each.
        extras.putBoolean("com.telleria.circlehome.DISABLE_PUSH_CHECK", pushyAvailable);

        // Both registrations are attempted independently; their results are only logged, and
        // neither depends on the other succeeding.
        boolean firebase =
                FeatureLauncher.startFeature(context, "com.telleria.circlehome.ACTION_REGISTER_FIREBASE_KID", extras);
        Logger.d(TAG, "registerForKidPush firebase receiver registered? " + firebase);

        boolean pushy =
                FeatureLauncher.startFeature(context, "com.telleria.circlehome.ACTION_REGISTER_PUSHY_KID", extras);
        Logger.d(TAG, "registerForKidPush pushy receiver registered? " + pushy);
    }
}
