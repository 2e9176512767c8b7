package com.dallenia.safepath.family.core.data.model;

/** A feature the current price plan limits, named in the upgrade popup and its request. */
public enum PricePlanUpgradeFeature {
    ADD_MEMBER,
    CREATE_NEW_AREA,
    REGISTER_DEVICE
}
