package com.telleria.circlehome.utils.devices;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

/**
 * Lets the device screens reload their list when the devices changed
 * (ACTION_NOTIFYDEVICEUPDATED); one screen at a time, the one in front, is registered.
 */
public final class DeviceUpdateRegistrar {

    private static final String TAG = DeviceUpdateRegistrar.class.getSimpleName();
    private static final String ACTION_DEVICE_UPDATED = "com.telleria.circlehome.ACTION_NOTIFYDEVICEUPDATED";

    private static Runnable currentCallback;
    private static BroadcastReceiver receiver;

    private DeviceUpdateRegistrar() {
    }

    /** register true: callback runs on each device update from now on; false: no longer. */
    public static synchronized void registerForDeviceUpdates(boolean register, Context context, Runnable callback) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        if (receiver != null) {
            lbm.unregisterReceiver(receiver);
            receiver = null;
        }
        currentCallback = register ? callback : null;
        if (register) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    Runnable cb = currentCallback;
                    if (cb != null) {
                        cb.run();
                    }
                }
            };
            lbm.registerReceiver(receiver, new IntentFilter(ACTION_DEVICE_UPDATED));
        }
    }

    /**
     * When intent asks for it (EXTRA_SHOWMACRAND), tells the user on screen that devices using a
     * private (random) Wi-Fi address may not be recognised.
     */
    public static void showMacRandDialog(Intent intent, Activity activity, Class<?> screen) {
        if (intent == null || !intent.getBooleanExtra("com.telleria.circlehome.EXTRA_SHOWMACRAND", false)) {
            return;
        }
        Logger2.d(TAG, "showMacRandDialog on " + screen.getSimpleName());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.macwarning_title)
                .setMessage(R.string.macwarning_msg)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
