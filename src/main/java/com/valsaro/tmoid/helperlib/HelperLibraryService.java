/*
 * Bound service whose binder is a HelperLibraryImpl built once in onCreate with the service as its
 * context, so every bind returns that same instance.
 */
package com.valsaro.tmoid.helperlib;

import app.log2.AppLogger;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valsaro.tmoid.helperlib.impl.HelperLibraryImpl;
import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;

public class HelperLibraryService extends Service {
    private IHelperLibrary.Stub binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new HelperLibraryImpl(this);
        AppLogger.info("HELPER_LIBRARY service created");

    }

    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.info("----------Bind successs---------");
        return binder;
    }
}
