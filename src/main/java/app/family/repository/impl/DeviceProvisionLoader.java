/*
 * Reads the stored device provision groups from the owner's SharedPreferences and parses the JSON
 * with the owner's Gson into a list.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class DeviceProvisionLoader implements Callable {

    public final ProvisionGroupRepository owner;

    public DeviceProvisionLoader(ProvisionGroupRepository owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        String preferencesJson = owner.preferences.getString("PREFS_DEVICE_PROVISION", null);
        DeviceProvisionGroup[] groups = owner.gson.fromJson(preferencesJson, DeviceProvisionGroup[].class);
        // When the key is absent, Gson returns null for the null text, so an empty fixed-size list
        // is returned instead of null.
        return Arrays.asList(groups == null ? new DeviceProvisionGroup[0] : groups);
    }
}
