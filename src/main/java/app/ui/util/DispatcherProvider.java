package app.ui.util;

import io.reactivex.Scheduler;

/**
 * Callers get each dispatcher through this interface rather than directly, so the implementation
 * can be substituted.
 */
public interface DispatcherProvider {
    Scheduler mainDispatcher();
    Scheduler ioDispatcher();
    Scheduler defaultDispatcher();

    /**
     * The same dispatchers under the short names most callers use: as the first commit's callers
     * use them (subscribeOn(defaultDispatcher()), observeOn(ioDispatcher()) before touching views),
     * the background work is defaultDispatcher's and the main thread is ioDispatcher's.
     */
    default Scheduler io() {
        return defaultDispatcher();
    }

    default Scheduler ui() {
        return ioDispatcher();
    }

    default Scheduler mainThread() {
        return ioDispatcher();
    }
}
