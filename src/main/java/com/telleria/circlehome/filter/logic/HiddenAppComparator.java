package com.telleria.circlehome.filter.logic;

import com.telleria.circlehome.filter.model.FilterSetting;

import java.util.Comparator;

/** Orders the hidden apps (platforms) of the filter search by name, ignoring case; unnamed ones last. */
public class HiddenAppComparator implements Comparator<FilterSetting> {

    @Override
    public int compare(FilterSetting lhs, FilterSetting rhs) {
        String l = lhs.getName();
        String r = rhs.getName();
        if (l == null || r == null) {
            return l == null ? (r == null ? 0 : 1) : -1;
        }
        return l.compareToIgnoreCase(r);
    }
}
