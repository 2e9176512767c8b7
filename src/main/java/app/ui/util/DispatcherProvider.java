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

    /** The same dispatchers under the short names most callers use. */
    default v io() {
        return ioDispatcher();
    }

    default v ui() {
        return mainDispatcher();
    }

    default v mainThread() {
        return mainDispatcher();
    }
}
