/*
 * Pairs a string id with a ProfileBlockableState, forming the entries ProfileData keeps for
 * categories, platforms and sites. Two entries are equal when both the id and the state match.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class ProfileBlockable {

    private String id;
    private ProfileBlockableState state;

    /**
     * Stores both values as given. ProfileData.getStateForCategory matches entries by comparing
     * this id, ignoring case, with a category number turned into text.
     */
    public ProfileBlockable(String id, ProfileBlockableState state) {
        this.id = id;
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProfileBlockable that = (ProfileBlockable) o;
        return Objects.equals(id, that.id) &&
                state == that.state;
    }

    public String getId() {
        return id;
    }

    public ProfileBlockableState getState() {
        return state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, state);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(ProfileBlockableState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "ProfileBlockable{" +
                "id='" + id + '\'' +
                ", state=" + state +
                '}';
    }
}
