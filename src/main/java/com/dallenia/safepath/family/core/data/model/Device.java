/*
 * Holds one device record as a mutable bean: identity (name, udid, type), status and state, dates,
 * a profile number, flags, a polymorphic DeviceData payload and a free-form JSON extras object.
 * getData(Class) gives callers a typed view of the payload, falling back to a fresh empty instance
 * when none is set. Equality, hashing and toString all cover every field, including the deprecated
 * role.
 */
package com.dallenia.safepath.family.core.data.model;

import b.l.f.o.c;

import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Objects;

public class Device {

    private DeviceData data;

    private DeviceStatus status;

    private String imageUrl;

    private Date registrationDate;

    private Date lastAccessDate;

    private Long profile;

    private DeviceType type;

    private String name;

    private String udid;

    /**
     * These two flags are primitive booleans, so unlike the other fields they default to false
     * rather than null when absent.
     */
    private boolean isCircleGoDevice;

    @c("default")
    private boolean isDefault;

    /**
     * The role is still part of equals, hashCode and toString, so setting it affects comparisons
     * even though it is deprecated.
     */
    @Deprecated
    private DeviceRole role;

    private DeviceState deviceState;

    /**
     * Arbitrary JSON kept as a Gson tree and compared structurally through JsonObject.equals.
     */
    private JsonObject extras;

    public Device()
    {
    }

    public DeviceData getData() {
        return data;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public JsonObject getExtras() { return extras; }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getLastAccessDate() {
        return lastAccessDate;
    }

    public String getName() {
        return name;
    }

    public Long getProfile() {
        return profile;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    @Deprecated
    public DeviceRole getRole() {
        return role;
    }

    public DeviceStatus getStatus() {
        return status;
    }

    public DeviceType getType() {
        return type;
    }

    public String getUdid() {
        return udid;
    }

    public boolean isCircleGoDevice() { return isCircleGoDevice; }

    public boolean isDefault() { return isDefault; }

    public void setCircleGoDevice(boolean circleGoDevice) { isCircleGoDevice = circleGoDevice; }

    public void setData(DeviceData data) {
        this.data = data;
    }

    public void setDefault(boolean aDefault) { isDefault = aDefault; }

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public void setExtras(JsonObject extras) { this.extras = extras; }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastAccessDate(Date lastAccessDate) {
        this.lastAccessDate = lastAccessDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(Long profile) {
        this.profile = profile;
    }

    public void setRegistrationDate(Date registrationDate) {
        this.registrationDate = registrationDate;
    }

    @Deprecated
    public void setRole(DeviceRole role) {
        this.role = role;
    }

    public void setStatus(DeviceStatus status) {
        this.status = status;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * Returns the stored payload cast to the requested type, or a new instance built through
     * dataType's public no-argument constructor when no payload is set. The new instance is not
     * stored, so changes to it are lost unless passed to setData.
     */
    public <T extends DeviceData> T getData(Class<T> dataType) {
        if (data != null) {
            // If the payload is a different DeviceData subclass than the one requested, this cast
            // throws ClassCastException; there is no fallback to a new instance in that case.
            return dataType.cast(data);
        }
        try {
            return dataType.getConstructor().newInstance();
        } catch (ReflectiveOperationException | SecurityException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Device device = (Device) o;
        return Objects.equals(name, device.name) &&
                Objects.equals(udid, device.udid) &&
                type == device.type &&
                Objects.equals(data, device.data) &&
                status == device.status &&
                Objects.equals(imageUrl, device.imageUrl) &&
                Objects.equals(registrationDate, device.registrationDate) &&
                Objects.equals(lastAccessDate, device.lastAccessDate) &&
                role == device.role &&
                Objects.equals(deviceState, device.deviceState) &&
                Objects.equals(profile, device.profile) &&
                Objects.equals(isDefault, device.isDefault) &&
                Objects.equals(isCircleGoDevice, device.isCircleGoDevice) &&
                Objects.equals(extras, device.extras);
    }

    @Override
    public int hashCode() {
        // Built from the same fourteen fields as equals, so equal devices share a hash code.
        return Objects.hash(name, udid, type, data, status, imageUrl, registrationDate, lastAccessDate, role, deviceState, profile, isDefault, isCircleGoDevice, extras);
    }

    @Override
    public String toString() {
        return "Device{" +
                "name='" + name + '\'' +
                ", udid='" + udid + '\'' +
                ", type=" + type +
                ", data=" + data +
                ", status=" + status +
                ", imageUrl='" + imageUrl + '\'' +
                ", registrationDate=" + registrationDate +
                ", lastAccessDate=" + lastAccessDate +
                ", role=" + role +
                ", deviceState=" + deviceState +
                ", profile=" + profile +
                ", isDefault=" + isDefault +
                ", isCircleGoDevice=" + isCircleGoDevice +
                ", extras=" + extras +
                '}';
    }
}
