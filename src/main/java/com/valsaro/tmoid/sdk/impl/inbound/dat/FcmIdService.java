package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;

import javax.inject.Inject;

/**
 * Keeps the store's FCM id current: a new registration token is stored, so the DAT requests
 * send it and the server can push the DAT (FDAT) to this device.
 */
public class FcmIdService extends FirebaseMessagingService {

    @Inject
    RemActionFactory remActionFactory;
    @Inject
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        Injection.create(this).getComponent().inject(this);
    }

    public void onNewToken(String token) {
        ActionCreator.getInstance().setFcmId(token);
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("FCM_ID_Refresh", null));
    }
}
