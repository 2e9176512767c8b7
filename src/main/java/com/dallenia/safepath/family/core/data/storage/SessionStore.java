package com.dallenia.safepath.family.core.data.storage;

import javax.inject.Inject;

import app.family.devices.AppSettings;

/**
 * What the signed-out screens may offer, read from the client configuration that the app
 * downloads (General.registrationEnabled).
 */
public class SessionStore {
    public final AppSettings settings;

    @Inject
    public SessionStore(AppSettings settings) {
        this.settings = settings;
    }

    /** Whether a new account may be created here; without a configuration it may not. */
    public boolean canCreateAccount() {
        return settings.hasConfiguration() && settings.get().getGeneral().isRegistrationEnabled();
    }
}
