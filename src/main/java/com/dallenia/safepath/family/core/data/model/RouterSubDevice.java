package com.dallenia.safepath.family.core.data.model;

/** A home router; only the fields common to all sub-devices. */
public class RouterSubDevice extends SubDevice
{
}
