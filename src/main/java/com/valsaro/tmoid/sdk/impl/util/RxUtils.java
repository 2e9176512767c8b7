/*
 * Provides the scheduler for network work; the constructor injects its context through the
 * already-held injection instance.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RxUtils {

    @Inject
    Context context;

    @Inject
    public RxUtils() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Schedulers.io() is RxJava's shared, growing thread pool for blocking I/O.
     */
    public Scheduler getDefaultNetworkScheduler() {
        return Schedulers.io();
    }
}
