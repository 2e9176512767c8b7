package com.dallenia.safepath.family.core.data.model;

/**
 * How a provision group shows its children: as a grid of cells, or as the phone flow.
 */
public enum DeviceProvisionLayoutType
{
    Grid,
    Phone
}
