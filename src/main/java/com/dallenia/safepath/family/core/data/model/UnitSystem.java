package com.dallenia.safepath.family.core.data.model;

/**
 * Units for distances and speeds: miles (US) or kilometres.
 */
public enum UnitSystem
{
    IMPERIAL,
    INTERNATIONAL
}
