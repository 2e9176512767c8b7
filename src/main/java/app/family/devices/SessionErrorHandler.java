/*
 * Rx error consumer that ignores the Throwable's details and forces a logout through the
 * SessionManager singleton, but only when a user is logged in.
 */
package app.family.devices;

import app.core.SessionManager;

public final class SessionErrorHandler implements io.reactivex.functions.Consumer {

    public static final SessionErrorHandler INSTANCE = new SessionErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        SessionManager sessionManager = SessionManager.INSTANCE;
        if (sessionManager.isLoggedIn()) {
            sessionManager.forceLogout();
        }
    }
}
