package com.dallenia.safepath.family.core.data.model;

/**
 * Whether a blockable (a content category or a site) is allowed for a profile, blocked, or left
 * unmanaged. The declaration order is relied on (CategoryAdapter branches on the ordinal).
 */
public enum ProfileBlockableState
{
    On,
    Off,
    Unmanaged
}
