package app.ui.util;

import u2.d.v;

/**
 * Callers get each dispatcher through this interface rather than directly, so the implementation
 * can be substituted.
 */
public interface DispatcherProvider {
    v mainDispatcher();
    v ioDispatcher();
    v defaultDispatcher();

    /**
     * The same dispatchers under the short names most callers use: as the first commit's callers
     * use them (subscribeOn(defaultDispatcher()), observeOn(ioDispatcher()) before touching views),
     * the background work is defaultDispatcher's and the main thread is ioDispatcher's.
     */
    default v io() {
        return defaultDispatcher();
    }

    default v ui() {
        return ioDispatcher();
    }

    default v mainThread() {
        return ioDispatcher();
    }
}
