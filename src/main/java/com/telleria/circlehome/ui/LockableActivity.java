package com.telleria.circlehome.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.List;

import lib.common.async.exec.ResetUtils;

import com.telleria.circlehome.logic.auth.LoginFlow;
import com.telleria.circlehome.model.security.lockcode.LockCodeStore;
import com.telleria.circlehome.net.NetworkUtils;
import com.telleria.circlehome.settings.ui.lockcode.EnterLockCodeActivity;
import com.telleria.circlehome.utils.AppUtils;

/**
 * Base of the home-router screens: while the app is locked and a lock pin is set, a screen that
 * does not opt out asks for the pin (EnterLockCodeActivity) when it comes to the front; else one
 * that handles invalid sessions sends the admin to sign in (LoginFlow) when the Circle session is
 * missing or was refused.
 */
public class LockableActivity extends AppCompatActivity {

    /** Whether this screen closes with the others when the app finishes all its screens. */
    protected boolean needFinishGlobal = true;

    /** A flag that the confirm screens clear when they open; nothing in this code reads it. */
    protected boolean r;

    /** True while this screen waits for the pin; screens that never lock set it false. */
    protected boolean locked;

    /** Set while this screen opens one that returns to it (a picker, a dialog screen), so the pin is not asked on return. */
    protected boolean skipLockCheck;

    /** The features that adjust this screen; filled by initFeatureComponentList(). */
    protected final List<FeatureComponent> featureComponents = new ArrayList<>();

    /** Screens add their features here, after those of their base class. */
    protected void initFeatureComponentList() {
    }

    /** Screens hand themselves to each of their features here, once their views are set. */
    public void customizeUX() {
        for (FeatureComponent fc : featureComponents) {
            fc.setUXForActivity(this);
        }
    }

    /** Screens that must show even while the app is locked return true. */
    protected boolean disableLockInThisActivity() {
        return false;
    }

    /** Screens that must not refresh the router's data in the background on resume return true. */
    protected boolean disableBgRefreshInThisActivity() {
        return false;
    }

    /** Screens shown before sign-in or registration clear this (or return true from disableCheck). */
    protected boolean defaultCheckEnabled = true;

    /** Screens shown before sign-in or registration return true to skip those checks. */
    protected boolean disableCheck() {
        return !defaultCheckEnabled;
    }

    /** Screens that show the router's data reload it here once the data was refreshed. */
    public void handleDataRefresh() {
    }

    /** While the screen is in front, a refresh of the data (ACTION_ASYNCUPDATE_READY) reloads it. */
    private final BroadcastReceiver dataRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleDataRefresh();
        }
    };

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataRefreshReceiver);
        super.onPause();
    }

    /** While a router host's circuit breaker is open (its calls are skipped), a snackbar says so. */
    protected void updateCBSnackbar() {
        if (ResetUtils.isAnyOpen()) {
            Snackbar.make(findViewById(android.R.id.content), R.string.home_base_offline_banner,
                    Snackbar.LENGTH_LONG).show();
        }
    }

    /** Screens that must not send the admin to sign in when the Circle session is missing or refused return false. */
    public boolean shouldHandleInvalidSession() {
        return true;
    }

    /** Whether this screen needs the admin's sign-in: no Circle session, or one the server refused (a 401). */
    private boolean needsAdminSignIn() {
        if (disableCheck() || !shouldHandleInvalidSession()) {
            return false;
        }
        AppUtils.storeInvalidSession(this);
        return !AppUtils.hasAdminToken(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFeatureComponentList();
        locked = !disableLockInThisActivity() && AppLock.isLocked();
    }

    /** After the screen's own onCreate has set its views, its features adjust them. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        customizeUX();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(dataRefreshReceiver,
                new IntentFilter("com.telleria.circlehome.ACTION_ASYNCUPDATE_READY"));
        if (disableLockInThisActivity() || skipLockCheck) {
            skipLockCheck = false;
            locked = false;
            return;
        }
        locked = AppLock.isLocked() && LockCodeStore.isEnabled(this);
        if (locked) {
            startActivity(new Intent(this, EnterLockCodeActivity.class));
        } else if (needsAdminSignIn()) {
            LoginFlow.handleAdminUnauthorized(this);
        } else if (!disableBgRefreshInThisActivity()) {
            NetworkUtils.doBackgroundRefresh(getApplicationContext());
        }
    }

    /** A modal alert over this screen (DialogUtils.showModalAlert). */
    public android.app.AlertDialog showModalAlert(int titleResId, String message, int positiveResId,
                                                  int negativeResId,
                                                  android.content.DialogInterface.OnClickListener onPositive,
                                                  android.content.DialogInterface.OnClickListener onNegative) {
        return com.telleria.circlehome.utils.DialogUtils.showModalAlert(this, titleResId, message,
                positiveResId, negativeResId, onPositive, onNegative);
    }
}
