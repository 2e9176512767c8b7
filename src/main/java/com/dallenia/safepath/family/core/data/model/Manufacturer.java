package com.dallenia.safepath.family.core.data.model;

/**
 * Maker of a provisioned device, where a flow depends on it.
 */
public enum Manufacturer
{
    Unknown,
    Coolpad
}
