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
        // Unlike the other two, this value comes from a call on each request rather than a field.
        return u2.d.b0.a.a.a();
    }

    @Override
    public Scheduler defaultDispatcher() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
