/*
 * Mutable pairing of a site string with its ProfileBlockableState. The site is compared exactly,
 * with letter case counting, and the state by identity. Sites that differ only in case are
 * therefore two distinct entries in a HashSet or HashMap.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class ProfileSite {
    private String site;
    private ProfileBlockableState state;

    public String getSite() {
        return site;
    }

    public ProfileBlockableState getState() {
        return state;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setState(ProfileBlockableState state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileSite that = (ProfileSite) o;
        return Objects.equals(site, that.site) &&
                state == that.state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(site, state);
    }

    @Override
    public String toString() {
        return "ProfileSite{" +
                "site='" + site + '\'' +
                ", state=" + state +
                '}';
    }
}
