package com.dallenia.safepath.family.core.data.model.command;

/**
 * When a locate command notifies: on every location update, or on the first one only. Parcels
 * carry the ordinal, so the declaration order is part of the format.
 */
public enum Notify
{
    Always,
    First
}
