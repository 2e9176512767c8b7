// Stand-in for the Apptentive SDK's ApptentiveInternal (not on Maven Central): a plain registered instance that keeps its settings and custom data on this device.
package com.apptentive.android.sdk;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApptentiveInternal {
    static final Map<String, Object> customDeviceData = new ConcurrentHashMap<>();
    static final Map<String, Object> customPersonData = new ConcurrentHashMap<>();

    private static volatile ApptentiveInternal instance;

    private final Application application;
    private final ApptentiveConfiguration configuration;
    private Object ratingProvider;

    private ApptentiveInternal(Application application, ApptentiveConfiguration configuration) {
        this.application = application;
        this.configuration = configuration;
    }

    public static synchronized void createInstance(Application application, ApptentiveConfiguration configuration) {
        if (instance == null) {
            instance = new ApptentiveInternal(application, configuration);
        }
    }

    public static boolean isApptentiveRegistered() {
        return instance != null;
    }

    public static ApptentiveInternal getInstance() {
        return instance;
    }

    public void setRatingProvider(Object ratingProvider) {
        this.ratingProvider = ratingProvider;
    }

    public Object getRatingProvider() {
        return ratingProvider;
    }
}
