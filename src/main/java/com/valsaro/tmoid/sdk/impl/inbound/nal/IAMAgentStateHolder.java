/*
 * Holds the library's running state: one login state handler and one configuration object. The
 * constructor first injects the Context, then builds the handler, initializes the configuration
 * with that context, syncs WebView cookies, and finally lets the handler read the cookies to set
 * the starting login state. Each getConfiguration call runs init again on the same shared object.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import app.log2.AppLogger;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Variables that are related to the state of this library when it is running
 */
@Singleton
public class IAMAgentStateHolder {

    private LoginStateHandler login_state;

    @Inject
    Context context;

    //This configuration object should not be used. Use getConfiguration() instead
    Configuration configuration;

    @Inject
    public IAMAgentStateHolder() {
        // Must run first, because context is null until the component fills it and every later
        // step reads it.
        Injection.instance().getComponent().inject(this);

        login_state = new LoginStateHandler(context);
        configuration = new Configuration();
        configuration.init(context);
        syncCookies();
        login_state.initState(configuration);
    }

    private void syncCookies() {
        try {
            // On API 21 and up the flush is queued on AsyncTask's thread pool, so it may still be
            // running when initState reads cookies. Older versions sync on the calling thread
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CookieManager.getInstance().flush();
                        } catch (Exception e) {
                            AppLogger.info(e.getMessage());
                        }
                    }
                });
            } else {
                // CookieSyncManager needs createInstance before getInstance.
                CookieSyncManager.createInstance(context);
                CookieSyncManager.getInstance().sync();
            }
        } catch (AndroidRuntimeException exc) {
            //This is for the CookieManager
            AppLogger.exception(exc);
        }
    }


    public LoginStateHandler getLogin_state() {
        return login_state;
    }

    public Configuration getConfiguration() {
        configuration.init(context);
        return configuration;
    }

    public Configuration getConfiguration(boolean flush) {
        // Unlike the no-argument version, this first writes the given value into the init-done
        // flag, then calls init on the same shared object.
        configuration.setInitDone(flush);
        configuration.init(context);
        return configuration;
    }
}
