/*
 * Represents a section divider in a history list, labelled with a day string given at
 * construction. The parent's item type is fixed to SECTION, and the day cannot be changed
 * afterwards.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class HistoryItemSection extends HistoryItem {

    private String day;

    public HistoryItemSection(String day) {
        // The item type is passed up once here, so every section reports SECTION.
        super(ItemType.SECTION);
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HistoryItemSection that = (HistoryItemSection) o;
        // Compares only day and skips the parent's equals; hashCode likewise hashes only day, so
        // the two stay consistent.
        return Objects.equals(day, that.day);
    }

    public String getDay() {
        return day;
    }

    @Override
    public int hashCode() {
        return Objects.hash(day);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HistoryItemSection{");
        sb.append("day='").append(day).append('\'');
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
