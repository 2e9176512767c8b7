/*
 * Writes a device provision list as JSON under the same preference key that DeviceProvisionLoader
 * reads, or removes the key when the list is null, and returns the list it was given.
 */
package app.family.repository.impl;

import app.helpers.Helpers;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeviceProvisionWriter implements Callable {

    public final ProvisionGroupRepository loader;
    public final List devices;

    public DeviceProvisionWriter(ProvisionGroupRepository loader, List devices) {
        this.loader = loader;
        this.devices = devices;
    }

    @Override
    public Object call() {
        // A null list clears the stored entry, so a later load yields an empty list rather than
        // stale groups.
        if (devices == null) {
            Helpers.removePreference(loader.preferences, "PREFS_DEVICE_PROVISION");
        } else {
            loader.preferences.edit().putString("PREFS_DEVICE_PROVISION",
                    loader.gson.toJson(devices)).apply();
        }
        return devices;
    }
}
