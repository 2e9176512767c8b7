package com.valsaro.pr.analytics.core.session;

import java.util.UUID;

/**
 * Holds the id of the current app session, which analytics events carry.
 */
public final class SessionIdHolder {

    private static final SessionIdHolder INSTANCE = new SessionIdHolder();

    private volatile UUID id;

    private SessionIdHolder() {
    }

    public static SessionIdHolder getInstance() {
        return INSTANCE;
    }

    public void setId(UUID id) {
        this.id = id;
    }
}
