package com.dallenia.safepath.family.core.jobintentservice.status;

import android.content.Context;
import android.content.Intent;

import app.family.devices.DeviceRepository;
import app.core.base.AuthenticatedService;

import timber.log.Timber;

import s2.j.d.e;

public class PatchDataJobIntentService extends AuthenticatedService {
    public DeviceRepository service;

    @Override
    public void onCreate() {
        getComponent().inject(this);
        super.onCreate();
    }

    @Override
    public void handleAuthenticatedIntent(Intent intent) {
        // No action is checked, so any intent sent here triggers a full device-profile refresh. A
        // failure is only handed to Timber.w.
        Throwable e = service.refreshDeviceProfiles().blockingGet();
        if (e != null) {
            Timber.w(e);
        }
    }

    public static void enqueuePatch(Context context) {
        Intent intent = new Intent(context, PatchDataJobIntentService.class);
        e.a(context, PatchDataJobIntentService.class, 10017, intent);
    }
}
