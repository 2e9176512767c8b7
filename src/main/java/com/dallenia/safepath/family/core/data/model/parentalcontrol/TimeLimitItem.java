/*
 * Describes one row of a time-limit list: an optional category, a view type, an optional title and
 * a mutable limit value. The constructors that omit a category or title leave them null, and the
 * limit stays 0 until setTimeLimit runs.
 */
package com.dallenia.safepath.family.core.data.model.parentalcontrol;

import java.util.Objects;

public class TimeLimitItem {

    private final ParentalControlCategory category;
    private final int viewType;
    private final String title;
    private int timeLimit;

    public TimeLimitItem(int viewType) {
        this(null, viewType, null);
    }

    public TimeLimitItem(int viewType, String title) {
        this(null, viewType, title);
    }

    /**
     * The third argument becomes title; the shorter constructors pass null for category, and the
     * one-argument form also passes null for title.
     */
    public TimeLimitItem(ParentalControlCategory category, int viewType, String footerTitle) {
        this.category = category;
        this.viewType = viewType;
        this.title = footerTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeLimitItem that = (TimeLimitItem) o;
        // timeLimit takes part in equality and hashing, so changing it on an item held in a
        // HashSet, or used as a HashMap key, makes that entry unreachable.
        return viewType == that.viewType && timeLimit == that.timeLimit && Objects.equals(category, that.category) && Objects.equals(title, that.title);
    }

    public ParentalControlCategory getCategory() {
        return category;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(category, viewType, title, timeLimit);
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    @Override
    public String toString() {
        return "TimeLimitItem{" +
            "category=" + category +
            ", viewType=" + viewType +
            ", title='" + title + '\'' +
            ", timeLimit=" + timeLimit +
            '}';
    }
}
