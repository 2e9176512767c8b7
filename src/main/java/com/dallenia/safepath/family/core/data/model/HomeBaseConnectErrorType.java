package com.dallenia.safepath.family.core.data.model;

/**
 * Why connecting the home router failed: in general, a firmware problem, or more than one router
 * found.
 */
public enum HomeBaseConnectErrorType
{
    GENERAL,
    FIRMWARE,
    HARDWARE_MULTIPLE
}
