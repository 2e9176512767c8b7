/*
 * Carries a profile's settings: internet mode, weekend days, blocking lists for categories,
 * platforms and sites, time limits, off times, drive and notification options, devices, and
 * several on/off switches. Callers build it through setters. The computed reads are
 * isInternetEnabled and getStateForCategory; the latter looks up an id across the time-limit,
 * platform and category lists, in that order. getSites creates its list on first read, while every
 * other list getter can return null. equals, hashCode and toString each read all twenty-one
 * fields.
 */
package com.dallenia.safepath.family.core.data.model;

import b.l.f.o.c;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;

import java.time.DayOfWeek;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Profile Data Model class for {@link Profile}
 */
public class ProfileData {
    /**
     * Only the value Pause makes isInternetEnabled false; any other value, or null, leaves it
     * true.
     */
    private InternetMode mode;
    /**
     * List equality depends on order, so the same days in a different order make two ProfileData
     * objects unequal.
     */
    private List<DayOfWeek> weekend;
    /**
     * Getters return the same list object the setter stored. A caller's changes to it therefore
     * change this ProfileData directly and alter its equals and hashCode.
     */
    private List<ProfileBlockable> categories;
    private List<ProfileBlockable> platforms;
    private List<ProfileBlockable> sites;
    private List<ProfileTimeLimit> timeLimits;
    private List<ProfileOffTime> offTimes;
    /**
     * Only a stored switch; getStateForCategory consults the timeLimits list whether or not this
     * is true.
     */
    private boolean timeLimitsEnabled;
    private boolean offTimesEnabled;
    private boolean safeSearchEnabled;
    private boolean defaultPlatformsEnabled;
    private ProfileReward reward;
    private ProfileAgeGroup ageGroup;
    private boolean driveEnabled;
    private OccupantType occupantType;
    private DriveStatus driveStatus;
    private boolean pushNotificationsEnabled;
    private boolean ownPushNotificationsEnabled;
    @c("default")
    private boolean isDefault;
    private List<ProfileDevice> devices;
    private boolean shareLocationEnabled;

    @Override
    public boolean equals(Object o) {
        // Returns true for the same reference, and false for null or any other runtime class,
        // before any field is read.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileData that = (ProfileData) o;
        return timeLimitsEnabled == that.timeLimitsEnabled &&
                offTimesEnabled == that.offTimesEnabled &&
                safeSearchEnabled == that.safeSearchEnabled &&
                defaultPlatformsEnabled == that.defaultPlatformsEnabled &&
                mode == that.mode &&
                Objects.equals(weekend, that.weekend) &&
                Objects.equals(categories, that.categories) &&
                Objects.equals(platforms, that.platforms) &&
                Objects.equals(sites, that.sites) &&
                Objects.equals(timeLimits, that.timeLimits) &&
                Objects.equals(offTimes, that.offTimes) &&
                Objects.equals(reward, that.reward) &&
                Objects.equals(ageGroup, that.ageGroup) &&
                driveEnabled == that.driveEnabled &&
                Objects.equals(occupantType, that.occupantType) &&
                Objects.equals(driveStatus, that.driveStatus) &&
                pushNotificationsEnabled == that.pushNotificationsEnabled &&
                ownPushNotificationsEnabled == that.ownPushNotificationsEnabled &&
                isDefault == that.isDefault &&
                Objects.equals(devices, that.devices) &&
                shareLocationEnabled == that.shareLocationEnabled;
    }

    public ProfileAgeGroup getAgeGroup() {
        return ageGroup;
    }

    public List<ProfileBlockable> getCategories() {
        return categories;
    }

    public List<ProfileDevice> getDevices() {
        return devices;
    }

    public DriveStatus getDriveStatus() {
        return driveStatus;
    }

    public InternetMode getMode() {
        return mode;
    }

    public OccupantType getOccupantType() {
        return occupantType;
    }

    public List<ProfileOffTime> getOffTimes() {
        return offTimes;
    }

    public List<ProfileBlockable> getPlatforms() {
        return platforms;
    }

    public ProfileReward getReward() {
        return reward;
    }

    /**
     * Unlike the other list getters, this replaces a null list with a new empty ArrayList and
     * keeps it, so items a caller adds to the result persist. The first call on a null field
     * changes equality. Before it, sites is null and an instance holding an empty list is not
     * equal to this one; after it, both hold empty lists and are equal.
     */
    public List<ProfileBlockable> getSites() {
        if (sites == null) {
            sites = new ArrayList<>();
        }
        return sites;
    }

    /**
     * Checks three lists in a fixed order and returns at the first match, comparing each id as
     * text, ignoring case, with the decimal form of the number. A matching time limit always wins
     * and yields On, whatever any later entry says; only then are platforms searched, then
     * categories, each returning that entry's stored state. For example, with categoryId 12, a
     * time limit on "12" gives On even if categories holds "12" with another state. The sites list
     * is never read, and null lists are skipped.
     */
    public ProfileBlockableState getStateForCategory(int categoryId) {
        if (timeLimits != null) {
            for (ProfileTimeLimit timeLimit : timeLimits) {
                if (String.valueOf(categoryId).equalsIgnoreCase(timeLimit.getBlockable())) {
                    return ProfileBlockableState.On;
                }
            }
        }
        if (platforms != null) {
            for (ProfileBlockable profileBlockable : platforms) {
                if (profileBlockable.getId().equalsIgnoreCase(String.valueOf(categoryId))) {
                    return profileBlockable.getState();
                }
            }
        }
        if (categories != null) {
            for (ProfileBlockable profileBlockable : categories) {
                if (profileBlockable.getId().equalsIgnoreCase(String.valueOf(categoryId))) {
                    return profileBlockable.getState();
                }
            }
        }
        // Null means no list mentions the id, so callers must handle it separately from any state
        // value.
        return null;
    }

    public List<ProfileTimeLimit> getTimeLimits() {
        return timeLimits;
    }

    public List<DayOfWeek> getWeekend() {
        return weekend;
    }

    @Override
    public int hashCode() {
        // Reads the same twenty-one fields as equals, so equal objects hash alike. Lists hash by
        // their contents, so changing a list after storing this object in a hash-based collection
        // leaves it in the wrong bucket.
        return Objects.hash(mode,
                weekend,
                categories,
                platforms,
                sites,
                timeLimits,
                offTimes,
                timeLimitsEnabled,
                offTimesEnabled,
                safeSearchEnabled,
                defaultPlatformsEnabled,
                reward,
                ageGroup,
                driveEnabled,
                occupantType,
                driveStatus,
                pushNotificationsEnabled,
                ownPushNotificationsEnabled,
                isDefault,
                devices,
                shareLocationEnabled);
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isDefaultPlatformsEnabled() {
        return defaultPlatformsEnabled;
    }

    public boolean isDriveEnabled() {
        return driveEnabled;
    }

    /**
     * A null mode is not Pause, so an unset mode reads as internet enabled.
     */
    public boolean isInternetEnabled() {
        return mode != InternetMode.Pause;
    }

    public boolean isOffTimesEnabled() {
        return offTimesEnabled;
    }

    /** Same as isOffTimesEnabled(); Kotlin callers read and set it as the property offTimesEnabled. */
    public boolean getOffTimesEnabled() {
        return offTimesEnabled;
    }

    public boolean isOwnPushNotificationsEnabled() {
        return ownPushNotificationsEnabled;
    }

    /** Same as isOwnPushNotificationsEnabled(); Kotlin callers read and set it as the property ownPushNotificationsEnabled. */
    public boolean getOwnPushNotificationsEnabled() {
        return ownPushNotificationsEnabled;
    }

    public boolean isPushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    /** Same as isPushNotificationsEnabled(); Kotlin callers read and set it as the property pushNotificationsEnabled. */
    public boolean getPushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    public boolean isSafeSearchEnabled() {
        return safeSearchEnabled;
    }

    public boolean isShareLocationEnabled() {
        return shareLocationEnabled;
    }

    public boolean isTimeLimitsEnabled() {
        return timeLimitsEnabled;
    }

    /** Same as isTimeLimitsEnabled(); Kotlin callers read and set it as the property timeLimitsEnabled. */
    public boolean getTimeLimitsEnabled() {
        return timeLimitsEnabled;
    }

    public void setAgeGroup(ProfileAgeGroup ageGroup) {
        this.ageGroup = ageGroup;
    }

    public void setCategories(List<ProfileBlockable> categories) {
        this.categories = categories;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setDefaultPlatformsEnabled(boolean defaultPlatformsEnabled) {
        this.defaultPlatformsEnabled = defaultPlatformsEnabled;
    }

    public void setDevices(List<ProfileDevice> devices) {
        this.devices = devices;
    }

    public void setDriveEnabled(boolean driveEnabled) {
        this.driveEnabled = driveEnabled;
    }

    public void setDriveStatus(DriveStatus driveStatus) {
        this.driveStatus = driveStatus;
    }

    public void setMode(InternetMode mode) {
        this.mode = mode;
    }

    public void setOccupantType(OccupantType parent) {
        this.occupantType = parent;
    }

    public void setOffTimes(List<ProfileOffTime> offTimes) {
        this.offTimes = offTimes;
    }

    public void setOffTimesEnabled(boolean offTimesEnabled) {
        this.offTimesEnabled = offTimesEnabled;
    }

    public void setOwnPushNotificationsEnabled(boolean ownPushNotificationsEnabled) {
        this.ownPushNotificationsEnabled = ownPushNotificationsEnabled;
    }

    public void setPlatforms(List<ProfileBlockable> platforms) {
        this.platforms = platforms;
    }

    public void setPushNotificationsEnabled(boolean pushNotificationsEnabled) {
        this.pushNotificationsEnabled = pushNotificationsEnabled;
    }

    public void setReward(ProfileReward reward) {
        this.reward = reward;
    }

    public void setSafeSearchEnabled(boolean safeSearchEnabled) {
        this.safeSearchEnabled = safeSearchEnabled;
    }

    public void setShareLocationEnabled(boolean shareLocationEnabled) {
        this.shareLocationEnabled = shareLocationEnabled;
    }

    public void setSites(List<ProfileBlockable> sites) {
        this.sites = sites;
    }

    public void setTimeLimits(List<ProfileTimeLimit> timeLimits) {
        this.timeLimits = timeLimits;
    }

    public void setTimeLimitsEnabled(boolean timeLimitsEnabled) {
        this.timeLimitsEnabled = timeLimitsEnabled;
    }

    public void setWeekend(List<DayOfWeek> weekend) {
        this.weekend = weekend;
    }

    @Override
    public String toString() {
        // Prints each field in declaration order, with lists shown through their own toString. It
        // reads sites directly, so a null list that getSites has never touched prints as null
        // rather than [].
        return "ProfileData{" +
                "mode=" + mode +
                ", weekend=" + weekend +
                ", categories=" + categories +
                ", platforms=" + platforms +
                ", sites=" + sites +
                ", timeLimits=" + timeLimits +
                ", offTimes=" + offTimes +
                ", timeLimitsEnabled=" + timeLimitsEnabled +
                ", offTimesEnabled=" + offTimesEnabled +
                ", safeSearchEnabled=" + safeSearchEnabled +
                ", defaultPlatformsEnabled=" + defaultPlatformsEnabled +
                ", reward" + reward +
                ", ageGroup=" + ageGroup +
                ", driveEnabled=" + driveEnabled +
                ", occupantType=" + occupantType +
                ", driveStatus=" + driveStatus +
                ", pushNotificationsEnabled=" + pushNotificationsEnabled +
                ", ownPushNotificationsEnabled=" + ownPushNotificationsEnabled +
                ", isDefault=" + isDefault +
                ", devices=" + devices +
                ", shareLocationEnabled=" + shareLocationEnabled +
                '}';
    }
}
