package com.dallenia.safepath.family.core.data.model;

/** How important a reminder is; the watch shows each level differently. */
public enum Importance {
    Low,
    Medium,
    High,
    Urgent
}
