package com.dallenia.safepath.family.core.data.model;

/**
 * Where a pick-me-up request stands.
 */
public enum DraleTorStatus
{
    Pending,
    Scheduled,
    Canceled,
    Completed
}
