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
}
