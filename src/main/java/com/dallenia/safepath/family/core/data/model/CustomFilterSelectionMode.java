package com.dallenia.safepath.family.core.data.model;

/** How a tap on a custom filter entry acts: open one entry, or toggle it in a multi-selection (started by a long press). */
public enum CustomFilterSelectionMode {
    SINGLE_SELECT, MULTI_SELECT
}
