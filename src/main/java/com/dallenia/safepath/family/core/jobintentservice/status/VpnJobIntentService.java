package com.dallenia.safepath.family.core.jobintentservice.status;

import android.content.Intent;

import app.family.devices.ParentalControlApi;
import app.core.base.AuthenticatedService;
import app.di.provider.VpnWhitelistManager;

import timber.log.Timber;

public class VpnJobIntentService extends AuthenticatedService {

    public static final int NO_FLAGS = 0;

    public ParentalControlApi settingsService;
    public VpnWhitelistManager vpnStatus;

    @Override
    public void onCreate() {
        getComponent().inject(this);
        super.onCreate();
    }

    @Override
    public void handleAuthenticatedIntent(Intent intent) {
        // Reports the VPN state as read at handling time. A failure is handed to Timber.w and is not
        // retried.
        Throwable e = settingsService.updateVpnStatus(vpnStatus.getVpnStatusHolder().getCurrentVpnStatus()).blockingGet();

        if (e != null) {
            Timber.w(e);
        }
    }
}
