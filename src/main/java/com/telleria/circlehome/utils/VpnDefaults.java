package com.telleria.circlehome.utils;

import com.telleria.circlehome.Constants;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The default states of the VPN features, and the features that remote config may switch. */
public final class VpnDefaults {

    private VpnDefaults() {
    }

    /** Fast and HTTPS redirects on, local filter notifications off. */
    public static Map<Constants.VPNFEATURE, Boolean> getDefaultVPNFeatures() {
        Map<Constants.VPNFEATURE, Boolean> defaults = new HashMap<>();
        defaults.put(Constants.VPNFEATURE.FEATURE_ID_FAST_REDIRECTS, true);
        defaults.put(Constants.VPNFEATURE.FEATURE_ID_HTTPS_REDIRECTS, true);
        defaults.put(Constants.VPNFEATURE.FEATURE_ID_LOCAL_FILTER_NOTIFICATIONS, false);
        return defaults;
    }

    /**
     * The features under A/B test, with their defaults: the VPN features, whose remote config
     * parameter is the feature's toString.
     */
    public static Map<Constants.FeatureSpec, Boolean> getABTestingFeatures() {
        Map<Constants.FeatureSpec, Boolean> features = new LinkedHashMap<>();
        features.putAll(getDefaultVPNFeatures());
        return features;
    }
}
