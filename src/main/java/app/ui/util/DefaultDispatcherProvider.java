/*
 * Implements DispatcherProvider with fixed RxJava schedulers: mainDispatcher gives the computation
 * pool, ioDispatcher the Android main thread, and defaultDispatcher the io pool.
 */
package app.ui.util;

import io.reactivex.Scheduler;

/**
 * Default scheduler provider
 */
public class DefaultDispatcherProvider implements DispatcherProvider {

    @Override
    public Scheduler mainDispatcher() {
        return io.reactivex.schedulers.Schedulers.computation();
    }

    @Override
    public Scheduler ioDispatcher() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler defaultDispatcher() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
