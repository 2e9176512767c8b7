package com.dallenia.safepath.family.core.data.model;

/**
 * What the upgrade popup request sends: the device that asks and the feature the price plan lacks.
 */
public class PricePlanUpgradeInfo {
    public final String deviceId;
    public final String feature;

    public PricePlanUpgradeInfo(String deviceId, String feature) {
        this.deviceId = deviceId;
        this.feature = feature;
    }
}
