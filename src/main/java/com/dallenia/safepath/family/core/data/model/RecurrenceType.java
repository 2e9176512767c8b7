package com.dallenia.safepath.family.core.data.model;

/**
 * How often a reminder repeats. The declaration order is relied on (Reminder branches on the
 * ordinal, and the recurrence picker sorts by it).
 */
public enum RecurrenceType
{
    None,
    Daily,
    Weekly,
    Monthly,
    Yearly
}
