/*
 * Holds a domain string paired with an integer category id, with equals, hashCode and toString all
 * built from both fields; CircleUrlResponse keeps a list of these.
 */
package com.dallenia.safepath.family.core.data.model.circle;

import b.l.f.o.c;

import java.util.Objects;

public class CircleCategory {
    private String domain;
    @c("catid")
    private int categoryId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CircleCategory category = (CircleCategory) o;
        // Both fields must match; Objects.equals lets two null domains count as equal, while a
        // null against a non-null domain does not.
        return categoryId == category.categoryId &&
                Objects.equals(domain, category.domain);
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getDomain() {
        return this.domain;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal categories always share a hash.
        return Objects.hash(domain, categoryId);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "CircleCategory{" +
                "domain='" + domain + '\'' +
                ", categoryId=" + categoryId +
                '}';
    }
}
