package com.dallenia.safepath.family.core.data.storage;

import javax.inject.Inject;

import app.family.devices.AppSettings;

import com.dallenia.safepath.family.core.data.model.HomeView;

/**
 * The main screen's settings, read from the client configuration that the app downloads.
 */
public class AppPreferences {
    public final AppSettings settings;

    @Inject
    public AppPreferences(AppSettings settings) {
        this.settings = settings;
    }

    /** The page the main screen starts on; null without a configuration. */
    public HomeView getHomeView() {
        return settings.hasConfiguration() ? settings.getHomeView() : null;
    }

    /** The support page that the main screen opens when started with the "supporturl" extra. */
    public String getSupportUrl() {
        return settings.hasConfiguration() ? settings.getHelpUrl() : null;
    }

    /**
     * Seconds before the VPN setup dialog shows again after it was seen: the configured interval
     * between runtime-permission prompts.
     */
    public long getVpnSetupDialogInterval() {
        return settings.hasConfiguration() ? settings.get().getGeneral().getRuntimePermissionsInterval() : 0L;
    }
}
