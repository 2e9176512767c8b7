/*
 * Mutable holder for a profile's reward time limits, kept as one list of ProfileRewardTimeLimit
 * entries. equals and hashCode depend only on that list, so two rewards are equal when both lists
 * hold equal entries in the same order, or when both are null.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.List;
import java.util.Objects;

public class ProfileReward {
    private List<ProfileRewardTimeLimit> timeLimits;

    public List<ProfileRewardTimeLimit> getTimeLimits() {
        return timeLimits;
    }

    public void setTimeLimits(List<ProfileRewardTimeLimit> timeLimits) {
        // Stores the caller's list reference as given.
        this.timeLimits = timeLimits;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileReward that = (ProfileReward) o;
        return Objects.equals(timeLimits, that.timeLimits);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeLimits);
    }

    @Override
    public String toString() {
        return "ProfileReward{" +
                "timeLimits" + timeLimits;
    }
}
