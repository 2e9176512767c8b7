package com.dallenia.safepath.family.core.data.model;

/**
 * Which contacts to get
 */
public enum ContactsListType {

    /**
     * Reordering these constants changes their ordinal() values.
     */
    FAVOURITES, ALL
}
