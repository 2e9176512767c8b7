package com.tornevan.circlego.logic;

import android.content.Context;

import com.telleria.circlehome.net.CircleMediator;

import lib.common.core.async.AsyncCallback;

/** Tells the parents that the app's device admin was switched on or off on this phone. */
public final class DeviceAdminNotifier {

    private DeviceAdminNotifier() {
    }

    /** The callback hears true once the server took the notice; a failed call is onFailure. */
    public static void notifyDeviceAdminChange(Context context, final AsyncCallback<Boolean> callback,
                                               boolean enabled) {
        GoDeviceApi.notifyEvent(context, enabled ? "device_admin_enabled" : "device_admin_disabled",
                new CircleMediator.ResultListener() {
                    @Override
                    public void onResult(String result) {
                        callback.onSuccess(Boolean.TRUE);
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(new Exception(error));
                    }
                });
    }
}
