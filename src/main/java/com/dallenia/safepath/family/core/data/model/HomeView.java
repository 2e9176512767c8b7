package com.dallenia.safepath.family.core.data.model;

/**
 * The start page of the main screen. The declaration order is relied on (MainActivity branches
 * on the ordinal: 0 family, 1 the fourth page, 2 the map, 3 parental controls).
 */
public enum HomeView
{
    Family,
    Activity,
    Map,
    ParentalControl
}
