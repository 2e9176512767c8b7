package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

/**
 * One row of a history list: a day section, a header, or an event entry. The subclasses pass
 * their item type up; equals and hashCode cover it.
 */
public abstract class HistoryItem {

    /** The kinds of history rows. */
    public enum ItemType {
        SECTION,
        HEADER,
        ENTRY
    }

    private final ItemType itemType;

    protected HistoryItem(ItemType itemType) {
        this.itemType = itemType;
    }

    public ItemType getItemType() {
        return itemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HistoryItem that = (HistoryItem) o;
        return itemType == that.itemType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemType);
    }

    @Override
    public String toString() {
        return "HistoryItem{itemType=" + itemType + "}";
    }
}
