/*
 * Holds one profile's identity, display details, phone number and nested ProfileData as mutable
 * fields set one by one through setters. A profile counts as created once an id is set, which
 * isCreated reports. equals and hashCode cover every field, including the nested data, so two
 * profiles match only when their ProfileData also matches.
 */
package com.dallenia.safepath.family.core.data.model;

import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Date;
import java.util.Objects;

public class Profile {
    /**
     * Null until an id is assigned. isCreated tests only this field, so setting it back to null
     * makes the profile read as not created again.
     */
    private Long id;
    private Long circleProfileId;
    private String name;
    private ProfileType type;
    private String imageUrl;
    /**
     * Uses the phone number type from the libphonenumber library; equals relies on that type's own
     * equals.
     */
    private Phonenumber.PhoneNumber phoneNumber;
    private boolean visible;
    /**
     * getCreatedAt and setCreatedAt pass the same Date object through without copying it. Changing
     * that Date later also changes this profile's equals and hashCode results.
     */
    private Date createdAt;
    private ProfileData data;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Profile profile = (Profile) o;
        return visible == profile.visible &&
                Objects.equals(id, profile.id) &&
                Objects.equals(circleProfileId, profile.circleProfileId) &&
                Objects.equals(name, profile.name) &&
                type == profile.type &&
                Objects.equals(imageUrl, profile.imageUrl) &&
                Objects.equals(phoneNumber, profile.phoneNumber) &&
                Objects.equals(createdAt, profile.createdAt) &&
                Objects.equals(data, profile.data);
    }

    public Long getCircleProfileId() {
        return circleProfileId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public ProfileData getData() {
        return data;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public Phonenumber.PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public ProfileType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Built from the same nine fields equals reads, so equal profiles hash alike; a null field
        // contributes 0.
        return Objects.hash(id, circleProfileId, name, type, imageUrl, phoneNumber, visible, createdAt, data);
    }

    public boolean isCreated() {
        return id != null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setCircleProfileId(Long id) {
        this.circleProfileId = id;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setData(ProfileData data) {
        this.data = data;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(Phonenumber.PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setType(ProfileType type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        return "Profile{" +
                "id=" + id +
                ", circleProfileId='" + circleProfileId +
                ", name='" + name +
                ", type=" + type +
                ", imageUrl='" + imageUrl +
                ", phoneNumber=" + phoneNumber +
                ", visible=" + visible +
                ", createdAt=" + createdAt +
                ", data=" + data +
                '}';
    }
}
