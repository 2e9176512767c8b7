/*
 * Process-wide holder of the dependency component. The first call to either create overload builds
 * the single instance. The Context overload also gives the context to Store and builds the
 * component with an AppModule on the application context; the other overload wraps a ready
 * AppComponent. Later create calls return that instance and ignore their argument until destroy
 * clears it.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

/**
 * Holds the application's dependency component.
 */
public class Injection {

    private static Injection instance;

    private AppComponent appComponent;

    private Injection(Context context) {
        Store.setContext(context);
        appComponent = DaggerAppComponent
                               .builder()
                               .appModule(new AppModule(context.getApplicationContext()))
                               .build();
    }

    private Injection(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Injection create(Context context) {
        if (instance == null) {
            instance = new Injection(context);
        }

        return instance;
    }

    public static Injection create(AppComponent appComponent) {
        if (instance == null) {
            instance = new Injection(appComponent);
        }
        return instance;
    }

    /**
     * Returns null before the first create call or after destroy.
     */
    public static Injection instance() {
        return instance;
    }

    public static void destroy() {
        instance = null;
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    /**
     * Replaces the component on the existing instance, without going through create.
     */
    public void setComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
