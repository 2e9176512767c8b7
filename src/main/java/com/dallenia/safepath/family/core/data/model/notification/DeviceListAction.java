/*
 * Pairs an action string with a device id string held in udid, with equality, hashing and toString
 * over both fields.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import b.l.f.o.c;

import java.util.Objects;

public class DeviceListAction {
    private String action;
    @c("id")
    private String udid;

    public DeviceListAction(String action, String udid) {
        this.action = action;
        this.udid = udid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceListAction other = (DeviceListAction) o;
        // Both strings must match; Objects.equals lets a null match only another null, so an
        // action with no id differs from the same action with an id.
        return Objects.equals(action, other.action) &&
                Objects.equals(udid, other.udid);
    }

    public String getAction() {
        return this.action;
    }

    public String getUdid() {
        return this.udid;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal actions share a hash.
        return Objects.hash(action, udid);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    @Override
    public String toString() {
        return "DeviceListAction{" +
                "action='" + action + '\'' + ", " +
                "udid='" + udid + '\'' +
                '}';
    }
}
