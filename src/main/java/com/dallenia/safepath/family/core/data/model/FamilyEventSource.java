package com.dallenia.safepath.family.core.data.model;

/**
 * Whose events a family-event query asks for. The declaration order is relied on
 * (FamilyEventRepository picks the account, device or profile endpoint by the ordinal).
 */
public enum FamilyEventSource
{
    ACCOUNT,
    DEVICE,
    PROFILE
}
