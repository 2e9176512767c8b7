package com.telleria.circlehome.ui.profile;

import android.view.View;

/**
 * One row of the profile screen, added by a feature component: its title, its place in the list
 * (lower first) and what a tap on it opens. Two rows with the same title are the same row.
 */
public class ProfileItem implements Comparable<ProfileItem> {
    private final int order;
    private final int titleResId;
    private final View.OnClickListener clickListener;

    public ProfileItem(int order, int titleResId, View.OnClickListener clickListener) {
        this.order = order;
        this.titleResId = titleResId;
        this.clickListener = clickListener;
    }

    public int getOrder() {
        return order;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public int compareTo(ProfileItem other) {
        return Integer.compare(order, other.order);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProfileItem && ((ProfileItem) o).titleResId == titleResId;
    }

    @Override
    public int hashCode() {
        return titleResId;
    }
}
