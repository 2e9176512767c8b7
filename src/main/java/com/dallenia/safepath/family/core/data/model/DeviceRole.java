package com.dallenia.safepath.family.core.data.model;

/**
 * Whether a device belongs to an adult or to a child of the family.
 */
public enum DeviceRole
{
    ADULT,
    CHILD
}
