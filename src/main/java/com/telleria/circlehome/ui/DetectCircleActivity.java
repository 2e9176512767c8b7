/*
 * Decides where the app goes each time it resumes. Unless an intent extra asks to skip this once,
 * it sets up Intercom with in-app messages hidden. It then routes by internet access, by the
 * user-only device check, and by whether a stored token exists. With a token, handleExistingToken
 * runs a ProfileQuery in queryTask, and success leads to handleCachedToken, which opens home or
 * the add-profile flow. A client login result (request 65) also goes through handleCachedToken and
 * sets the skip extra, so the onResume that follows does not start detection again.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telleria.circlehome.logic.AppInfo;
import com.telleria.circlehome.logic.MixpanelHelper;
import com.telleria.circlehome.logic.ProfileQuery;
import com.telleria.circlehome.logic.auth.LoginFlow;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.app.auth.TokenStore;
import com.telleria.circlehome.net.NetworkUtils;
import com.telleria.circlehome.ui.ob.SplashActivity;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DebugUtils;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.common.Constants;
import com.tornevan.common.net.NetworkUtils2;
import com.valsaro.familycontrols.R;

import lib.common.async.task.SyncCommand;
import lib.common.async.task.PreSaveTask;
import lib.common.async.task.TaskExecutor;
import lib.common.async.exec.ResetUtils;

import io.intercom.android.sdk.Intercom;

import java.util.Locale;

/**
 * Start screen: checks connectivity and the stored token, then routes to the
 * matching screen.
 */
public class DetectCircleActivity extends BaseActivity2 {
    private static final String logTag = DetectCircleActivity.class.getCanonicalName();

    /**
     * Null until handleExistingToken first runs. It is replaced on each query and kept so that
     * onPause can destroy it.
     */
    private PreSaveTask queryTask;

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent intent) {
        super.onActivityResult(reqCode, resCode, intent);
        Logger2.d(logTag, String.format(Locale.ENGLISH, "onActivityResult reqCode=%d resCode=%d",
                reqCode, resCode));
        // Request 65 carries a client login result. Request 17 is accepted and ignored, and any
        // other code is only logged.
        switch (reqCode) {
            case 65:
                // client login result
                LoginFlow.handleClientLoginResult(this, resCode, intent);
                // Routing happens here because Android calls onActivityResult before onResume. The
                // extra set next makes that onResume skip the full detection sequence.
                handleCachedToken();
                getIntent().putExtra("com.telleria.circlehome.EXTRA_DISABLESYNCDETECT", true);
                break;
            case 17:
                break;
            default:
                Logger2.w(logTag, String.format(Locale.ENGLISH,
                        "Received unexpected result %d for request code %d",
                        resCode, reqCode));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(logTag, "onCreate");
        setContentView(R.layout.activity_detectcircle);
        AppLock.lockApp();
    }

    @Override
    protected void onDestroy() {
        MixpanelHelper.flushMixpanelEvents(getApplicationContext());
        super.onDestroy();
        Logger2.d(logTag, "onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.d(logTag, "onNewIntent=" + intent);
        // Replacing the stored intent lets onResume read the extras of the newest launch, such as
        // the skip-detection flag.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.d(logTag, "onPause");
        // Null when no token query has been started yet.
        if (queryTask != null) {
            queryTask.destroy();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger2.d(logTag, "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.d(logTag, "onResume");
        // Defaults to false, so a normal launch without the extra runs the full startup sequence.
        boolean disableSync = getIntent().getBooleanExtra(
                "com.telleria.circlehome.EXTRA_DISABLESYNCDETECT", false);
        final Context context = getApplicationContext();
        Logger2.d(logTag, "onResume, disableSync? " + disableSync);
        if (disableSync) {
            // disable sync this time only, remove flag for next time
            getIntent().removeExtra("com.telleria.circlehome.EXTRA_DISABLESYNCDETECT");
        } else {

            // Intercom is initialized on every non-skipped resume. Any exception from the client
            // call is logged, and startup continues.
            CircleHomeApplication.initializeIntercom(getApplication());
            try {
                Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
            } catch (Exception e) {
                Logger2.w(logTag, "Intercom client exception: " + e.getMessage());
            }

            // normal startup sequence
            if (!NetworkUtils2.internetAvailable(context)) {
                if (NetworkUtils.isOnAirplaneMode(context)) {
                    startConnectionFailedActivity(R.string.connect_airplane, R.string.title_airplane);
                } else {
                    startConnectionFailedActivity(R.string.connect_noconnection, R.string.title_noconnection);
                }
            } else if (AppUtils.isUserOnlyDevice(context)) {
                // A user-only device goes straight to the dashboard and skips every token check.
                startDashboardActivity();
            } else if (TokenStore.getToken(context) != null) { // if the
                // device token exists.
                Logger2.d(logTag, "onResume handleExistingToken");
                handleExistingToken();
            }
            else // app doesn't have a token
            {
                // With no token, an admin install goes to the unauthorized login handling, and
                // everyone else goes to the splash screen.
                boolean isAdmin = AppInfo.getInstance().isAdmin();
                Logger2.d(logTag, "onResume app doesn't have a token, isAdmin="
                        + isAdmin);
                if (isAdmin) {
                    LoginFlow.handleAdminUnauthorized(this);
                } else {
                    startSplashActivity();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger2.d(logTag, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.d(logTag, "onStop");
    }

    private void startDashboardActivity() {
        // The dashboard is started through FeatureLauncher by action string, not by an explicit
        // activity class.
        FeatureLauncher.startFeature(getApplicationContext(),
                "com.telleria.circlehome.ACTION_START_DASHBOARD");
    }

    /**
     * Both arguments are string resource ids, passed on unchanged as int extras for the message
     * and the title.
     */
    private void startConnectionFailedActivity(int viewConnectionState, int viewTitle) {
        Intent intent = new Intent();
        intent.setClass(this, ConnectionFailedActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_CONNECTIONSTATE", viewConnectionState);
        intent.putExtra("com.telleria.circlehome.EXTRA_TITLE", viewTitle);
        startActivity(intent);
    }

    private void startAddUserFlow() {
        Logger2.d(logTag, String.format(Locale.ENGLISH, "startAddUserFlow"));
        Intent intent = new Intent();
        intent.setClass(this, ConfirmAddProfileActivity.class);
        startActivity(intent);
    }

    private void startSplashActivity() {
        Logger2.d(logTag, "startSplashActivity");
        // Reusing the current intent carries all of its extras over to the splash screen.
        Intent intent = this.getIntent(); // reuse this activity's intent
        intent.setClass(this, SplashActivity.class);

        startActivity(intent);
    }

    private void handleExistingToken() {
        Logger2.d(logTag, "handleExistingToken, starting queryAll");

        final Context context = getApplicationContext();
        final SyncCommand queryCmd = new ProfileQuery(context, true);

        // A new executor and task are built on each call, and queryTask always refers to the
        // latest one.
        TaskExecutor taskExecutor = new TaskExecutor();
        queryTask = new PreSaveTask(taskExecutor);
        queryTask.add(queryCmd);

        // The callback gets one success flag. On failure, the error reason is read from the query
        // command itself.
        queryTask.addWrapperComponent(success -> {
            Logger2.d(logTag, "queryAllAsync onSuccess " + success);
            if (success) {
                handleCachedToken();
            } else {
                String message = queryCmd.getErrorReason();
                Logger2.d(logTag, "queryAllAsync onFailure " + message);
                // An UNAUTHORIZED reason sends the user to the admin login handling.
                if (Constants.UNAUTHORIZED.equals(message)) {
                    LoginFlow.handleAdminUnauthorized(DetectCircleActivity.this);
                } else {
                    // The token is checked again when the failure arrives. If it is still present,
                    // the server-error screen is shown; if not, the splash screen.
                    if (TokenStore.getToken(context) != null) {
                        startConnectionFailedActivity(R.string.connect_server, R.string.title_server);
                    } else {
                        startSplashActivity();
                    }
                }
            }
        });
        // The task only starts here, after the command and the callback are both attached.
        queryTask.execute(this);
    }

    private void handleCachedToken() {

        DebugUtils.printCachedProfiles("handleCachedToken");

        Context context = getApplicationContext();
        CacheMediator cachemed = CacheMediator.getInstance();

        // The profile count, cache validity and profile-created values are only logged. Only
        // obComplete decides the route: true opens home with this activity's intent, and false
        // starts ConfirmAddProfileActivity.
        int numProfilesCached = cachemed.getCachedProfiles().size();
        boolean cacheValid = cachemed.isValid();
        boolean obComplete = AppUtils.isOnBoardingComplete(context);
        boolean profileCreated = cachemed.profileCreated();
        Logger2.d(logTag, String.format(Locale.ENGLISH, "handleCachedToken obComplete=%b, numProfilesCached=%d, cacheValid=%b, profileCreated=%b",
                obComplete, numProfilesCached, cacheValid, profileCreated));

        if (obComplete) {
            UiHelper.startHomeActivity(this, getIntent());
        } else
        {
            startAddUserFlow();
        }
    }

    @Override
    protected void updateCBSnackbar() {
        // reset CB state
        ResetUtils.resetAll();
    }

    @Override
    public boolean shouldHandleInvalidSession() {
        // invalid sessions are not handled in this activity
        return false;
    }

    @Override
    protected boolean disableLockInThisActivity() {
        return true;
    }

    @Override
    protected boolean disableCheck() {
        return true;
    }
}
