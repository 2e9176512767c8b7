/*
 * Represents one event row in a history list, carrying the event with its device and profile
 * details. The constructor fixes the item type to ENTRY through the parent, and everything else is
 * filled in through setters. Equality first checks the parent, then all nine fields, and hashing
 * covers the same set.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class HistoryItemEntry extends HistoryItem {

    /**
     * Wildcard generic, so any FamilyEvent payload type fits; readers get FamilyEvent<?> back and
     * must handle the payload type themselves.
     */
    private FamilyEvent<?> event;
    private String deviceUdid;
    private DeviceType deviceType;
    private String deviceName;
    private String profileImageUrl;
    private String profileName;
    /**
     * Primitive flags and counts default to false and 0 until set, unlike the boxed profileId,
     * which stays null.
     */
    private boolean ownProfile;
    private Long profileId;
    /**
     * Plain int, so an entry never lacks a device count; an unset entry reports 0.
     */
    private int profileNumberOfDevices;

    public HistoryItemEntry() {
        // The only constructor, so every entry reports ENTRY to the parent; this cannot be changed
        // later from here.
        super(ItemType.ENTRY);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Parent equality runs first, so HistoryItem state such as the item type must also match.
        if (!super.equals(o)) return false;
        HistoryItemEntry that = (HistoryItemEntry) o;
        return ownProfile == that.ownProfile &&
                Objects.equals(event, that.event) &&
                Objects.equals(deviceUdid, that.deviceUdid) &&
                deviceType == that.deviceType &&
                Objects.equals(deviceName, that.deviceName) &&
                Objects.equals(profileImageUrl, that.profileImageUrl) &&
                Objects.equals(profileName, that.profileName) &&
                Objects.equals(profileId, that.profileId) &&
                Objects.equals(profileNumberOfDevices, that.profileNumberOfDevices);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getDeviceUdid() {
        return deviceUdid;
    }

    public FamilyEvent<?> getEvent() {
        return event;
    }

    public Long getProfileId() {
        return profileId;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getProfileName() {
        return profileName;
    }

    public int getProfileNumberOfDevices() {
        return profileNumberOfDevices;
    }

    @Override
    public int hashCode() {
        // Covers the parent hash and exactly the fields equals compares, keeping equal entries in
        // one hash bucket.
        return Objects.hash(super.hashCode(), event, deviceUdid, deviceType, deviceName, profileImageUrl, profileName, ownProfile, profileId, profileNumberOfDevices);
    }

    public boolean isOwnProfile() {
        return ownProfile;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceUdid(String deviceUdid) {
        this.deviceUdid = deviceUdid;
    }

    public void setEvent(FamilyEvent<?> event) {
        this.event = event;
    }

    public void setOwnProfile(boolean ownProfile) {
        this.ownProfile = ownProfile;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setProfileNumberOfDevices(int profileNumberOfDevices) {
        this.profileNumberOfDevices = profileNumberOfDevices;
    }

    @Override
    public String toString() {
        // Lists profileId before the image and name, and does not append the parent's toString,
        // unlike HistoryItemHeader and HistoryItemSection.
        final StringBuilder sb = new StringBuilder("HistoryItemEntry{");
        sb.append("event=").append(event);
        sb.append(", deviceUdid='").append(deviceUdid).append('\'');
        sb.append(", deviceType=").append(deviceType);
        sb.append(", deviceName='").append(deviceName).append('\'');
        sb.append(", profileId=").append(profileId);
        sb.append(", profileImageUrl='").append(profileImageUrl).append('\'');
        sb.append(", profileName='").append(profileName).append('\'');
        sb.append(", ownProfile=").append(ownProfile);
        sb.append(", profileNumberOfDevices=").append(profileNumberOfDevices);
        sb.append('}');
        return sb.toString();
    }
}
