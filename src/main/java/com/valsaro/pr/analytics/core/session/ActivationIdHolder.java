package com.valsaro.pr.analytics.core.session;

import java.util.UUID;

/**
 * Holds the id of the current foreground activation, which analytics events carry.
 */
public final class ActivationIdHolder {

    private static final ActivationIdHolder INSTANCE = new ActivationIdHolder();

    private volatile UUID id;

    private ActivationIdHolder() {
    }

    public static ActivationIdHolder getInstance() {
        return INSTANCE;
    }

    public void setId(UUID id) {
        this.id = id;
    }
}
