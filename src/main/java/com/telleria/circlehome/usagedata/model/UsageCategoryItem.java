package com.telleria.circlehome.usagedata.model;

import com.telleria.circlehome.filter.model.CategoryInfo;

import java.util.ArrayList;

/** One category (or platform) of a profile's usage: its minutes and the sites visited under it. */
public class UsageCategoryItem {

    private final CategoryInfo category;
    private int minutes;
    private ArrayList<UsageDomainItem> domainList;

    public UsageCategoryItem(CategoryInfo category, int minutes) {
        this.category = category;
        this.minutes = minutes;
    }

    public CategoryInfo getCategory() {
        return category;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    /** The sites of this category; null when none was reported. */
    public ArrayList<UsageDomainItem> getDomainList() {
        return domainList;
    }

    public void addDomain(UsageDomainItem domain) {
        if (domainList == null) {
            domainList = new ArrayList<>();
        }
        domainList.add(domain);
    }

    /** A site and the minutes spent on it. */
    public static class UsageDomainItem {
        private final String domain;
        private final int minutes;

        public UsageDomainItem(String domain, int minutes) {
            this.domain = domain;
            this.minutes = minutes;
        }

        public String getDomain() {
            return domain;
        }

        public int getMinutes() {
            return minutes;
        }
    }
}
