package com.tornevan.circlego.logic;

import android.content.Context;

import com.telleria.circlehome.net.CircleMediator;

/** Tells the parents that the developer options were switched on on this phone. */
public final class DevOptionsNotifier {

    private DevOptionsNotifier() {
    }

    public static void notifyDevOptionsEnabled(Context context, CircleMediator.ResultListener listener) {
        GoDeviceApi.notifyEvent(context, "dev_options_enabled", listener);
    }
}
