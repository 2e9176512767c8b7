/*
 * Runs FcmService message handling on the calling thread. It sets up injection and, if the thread
 * lacks one, a Looper. It then builds the service directly, calling onCreate first so that the
 * fields are injected.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

public class FcmServicePresenter {
    public static void messageReceived(RemoteMessage remoteMessage, Context context) {
        Injection.create(context);
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        FcmService fcmService = new FcmService();
        fcmService.onCreate();
        fcmService.onMessageReceived(remoteMessage);
    }
}
