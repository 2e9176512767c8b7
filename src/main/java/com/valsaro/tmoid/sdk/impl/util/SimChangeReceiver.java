/*
 * Listens for SIM state broadcasts and mirrors the SIM state into the store. The constructor
 * injects the context field, so registerSimChangeReceiver can run right after construction. Once
 * registered, onReceive reads the current SIM state and hands the ABSENT and READY states to
 * checkState. When the state differs from the store's, checkState records it, refreshes the device
 * id, clears the token and saves the new state to shared preferences.
 */
package com.valsaro.tmoid.sdk.impl.util;

import app.log2.AppLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.valsaro.tmoid.helperlib.sit.Utils;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SimChangeReceiver extends BroadcastReceiver {

    @Inject
    Context context;

    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    @Inject
    public SimChangeReceiver() {
        // Runs the component's injection on this instance so that context is set before
        // registerSimChangeReceiver uses it.
        Injection.instance().getComponent().inject(this);
    }

    public void registerSimChangeReceiver() {
        AppLogger.log("SimChangeReceiver registerSimChangeReceiver()");
        IntentFilter simIntentFilter = new IntentFilter(ACTION_SIM_STATE_CHANGED);
        context.registerReceiver(this, simIntentFilter);
    }

    public void unregisterSimChangeReceiver() {
        AppLogger.log("SimChangeReceiver unregisterSimChangeReceiver()");
        try {
            // Android throws IllegalArgumentException when the receiver is not registered, so
            // calling this twice, or before registering, is silently ignored.
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException ex) {
            // ignore
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.log("SimChangeReceiver", "--> SIM state changed <--");

        // Check this is ACTION_SIM_STATE_CHANGED, and the phone state permission is granted
        if (intent.getAction().equalsIgnoreCase(ACTION_SIM_STATE_CHANGED) &&
                (context.getPackageManager().checkPermission(android.Manifest.permission.READ_PHONE_STATE, context.getPackageName()) ==
                        PackageManager.PERMISSION_GRANTED)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only ABSENT and READY change anything; every other SIM state leaves the store and
            // preferences untouched.
            switch (telephonyManager.getSimState()) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    checkState(context, TelephonyManager.SIM_STATE_ABSENT);
                    break;

                case TelephonyManager.SIM_STATE_READY:
                    checkState(context, TelephonyManager.SIM_STATE_READY);
                    break;

                default:
                    // add extra states here
                    break;
            }
        }
    }

    public void checkState(Context context, int simState) {
        // Acts only when the state changes, so a repeated broadcast with the same state does no
        // work and keeps the current token.
        if (((State)Store.getInstance().getState()).simState() != simState) {
            ActionCreator.getInstance().setSimState(simState);

            String deviceId = Utils.getDeviceId(context);
            if (deviceId == null) {
                // An unavailable device id is stored as an empty string, so the store always
                // receives a non-null value.
                deviceId = "";
            }
            ActionCreator.getInstance().setCurrentDeviceId(deviceId);

            ActionCreator.getInstance().clearDatToken();

            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("TMO-ID-SDK", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Saves the value read back from the store after setSimState, rather than the simState
            // argument; commit writes synchronously on this thread.
            editor.putInt("TMO_ID_SDK_SIM_STATE", ((State)Store.getInstance().getState()).simState());
            editor.commit();
        }
    }
}
