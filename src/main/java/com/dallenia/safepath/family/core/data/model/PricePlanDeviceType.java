/*
 * Holds, for one device type, a plan's device limit and per-feature Enabled and Allowed flags as
 * plain mutable fields with no constructor logic. A new instance starts with a null type, a
 * maximum of 0 and every flag false until the setters fill it in. Reads go through one getter per
 * field. The two deprecated methods fold the six location features into one answer by ORing their
 * flags. No setter checks its argument or touches any other field, so the order of calls does not
 * matter.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

/**
 * One entry of a price plan for a single device type: a maximum count plus Enabled/Allowed flag
 * pairs per feature. Every field takes part in equals, hashCode and toString, so a new field must
 * be added to all three, or two instances differing only in it will compare equal. The pairs are
 * not uniform: draleTor has only an Enabled flag, voip only an Allowed flag, and drive has both.
 */
public class PricePlanDeviceType {

    /**
     * Compared with == in equals, so DeviceType values are matched by reference. A null type
     * equals only another null type and counts as 0 inside Objects.hash.
     */
    private DeviceType type;
    /**
     * Device count for this type in the plan. setMaximum stores any int without a check, including
     * 0 or a negative value, and getMaximum returns it unchanged.
     */
    private int maximum;
    /**
     * The flags from here through breadcrumbsAllowed are the six features that
     * isLocationServicesAllowed and isLocationServicesEnabled combine; no flag declared after them
     * takes part in either result.
     */
    private boolean continuousLocationEnabled;
    private boolean continuousLocationAllowed;
    private boolean singleLocationEnabled;
    private boolean singleLocationAllowed;
    private boolean checkInEnabled;
    private boolean checkInAllowed;
    private boolean geofenceEnabled;
    private boolean geofenceAllowed;
    private boolean periodicLocationEnabled;
    private boolean periodicLocationAllowed;
    private boolean breadcrumbsEnabled;
    private boolean breadcrumbsAllowed;
    /**
     * Parental controls and phone security have both flags but sit outside the location
     * aggregates, so setting only these leaves both deprecated methods false.
     */
    private boolean parentalControlsEnabled;
    private boolean parentalControlsAllowed;
    private boolean phoneSecurityEnabled;
    private boolean phoneSecurityAllowed;
    private boolean draleTorEnabled;
    /**
     * Only an Allowed flag; apart from its getter, equals, hashCode and toString, no method here
     * reads it.
     */
    private boolean voipAllowed;
    private boolean driveAllowed;
    /**
     * Declared after driveAllowed, unlike the Enabled-then-Allowed order of the other pairs;
     * equals, hashCode and toString follow the same driveAllowed-then-driveEnabled order.
     */
    private boolean driveEnabled;

    @Override
    public boolean equals(Object o) {
        // Same-instance shortcut, which makes equals reflexive without reading any field.
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PricePlanDeviceType, even with identical fields, and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PricePlanDeviceType that = (PricePlanDeviceType) o;
        // Primitive fields are compared with ==. The order of the checks only decides how early a
        // mismatch stops the chain, not the result.
        return maximum == that.maximum &&
                continuousLocationEnabled == that.continuousLocationEnabled &&
                continuousLocationAllowed == that.continuousLocationAllowed &&
                singleLocationEnabled == that.singleLocationEnabled &&
                singleLocationAllowed == that.singleLocationAllowed &&
                checkInEnabled == that.checkInEnabled &&
                checkInAllowed == that.checkInAllowed &&
                geofenceEnabled == that.geofenceEnabled &&
                geofenceAllowed == that.geofenceAllowed &&
                periodicLocationEnabled == that.periodicLocationEnabled &&
                periodicLocationAllowed == that.periodicLocationAllowed &&
                breadcrumbsEnabled == that.breadcrumbsEnabled &&
                breadcrumbsAllowed == that.breadcrumbsAllowed &&
                parentalControlsEnabled == that.parentalControlsEnabled &&
                parentalControlsAllowed == that.parentalControlsAllowed &&
                phoneSecurityEnabled == that.phoneSecurityEnabled &&
                phoneSecurityAllowed == that.phoneSecurityAllowed &&
                draleTorEnabled == that.draleTorEnabled &&
                voipAllowed == that.voipAllowed &&
                type == that.type &&
                driveAllowed == that.driveAllowed &&
                driveEnabled == that.driveEnabled;
    }

    public int getMaximum() {
        return maximum;
    }

    public DeviceType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each value into an array and combines them with the 31-multiplier
        // rule of Arrays.hashCode. It reads exactly the fields equals compares, so equal instances
        // always get equal hashes. Changing any field after the instance is put in a HashSet or
        // used as a HashMap key leaves it in the wrong bucket.
        return Objects.hash(
                type,
                maximum,
                continuousLocationEnabled,
                continuousLocationAllowed,
                singleLocationEnabled,
                singleLocationAllowed,
                checkInEnabled,
                checkInAllowed,
                geofenceEnabled,
                geofenceAllowed,
                periodicLocationEnabled,
                periodicLocationAllowed,
                breadcrumbsEnabled,
                breadcrumbsAllowed,
                parentalControlsEnabled,
                parentalControlsAllowed,
                phoneSecurityEnabled,
                phoneSecurityAllowed,
                draleTorEnabled,
                voipAllowed,
                driveAllowed,
                driveEnabled);
    }

    public boolean isBreadcrumbsAllowed() {
        return breadcrumbsAllowed;
    }

    public boolean isBreadcrumbsEnabled() {
        return breadcrumbsEnabled;
    }

    public boolean isCheckInAllowed() {
        return checkInAllowed;
    }

    public boolean isCheckInEnabled() {
        return checkInEnabled;
    }

    public boolean isContinuousLocationAllowed() {
        return continuousLocationAllowed;
    }

    public boolean isContinuousLocationEnabled() {
        return continuousLocationEnabled;
    }

    public boolean isDriveAllowed() {
        return driveAllowed;
    }

    public boolean isDriveEnabled() {
        return driveEnabled;
    }

    public boolean isGeofenceAllowed() {
        return geofenceAllowed;
    }

    public boolean isGeofenceEnabled() {
        return geofenceEnabled;
    }

    /**
     * ORs the six location Allowed flags and stops at the first true one. For example, a plan with
     * only geofenceAllowed set returns true, while one with only driveAllowed, voipAllowed or
     * parentalControlsAllowed set returns false.
     */
    @Deprecated
    public boolean isLocationServicesAllowed() {
        return continuousLocationAllowed ||
                singleLocationAllowed ||
                checkInAllowed ||
                geofenceAllowed ||
                periodicLocationAllowed ||
                breadcrumbsAllowed;
    }

    /**
     * True if any of the same six location features is enabled. draleTorEnabled and driveEnabled
     * are not consulted, so a plan with only those set returns false.
     */
    @Deprecated
    public boolean isLocationServicesEnabled() {
        return continuousLocationEnabled ||
                singleLocationEnabled ||
                checkInEnabled ||
                geofenceEnabled ||
                periodicLocationEnabled ||
                breadcrumbsEnabled;
    }

    public boolean isParentalControlsAllowed() {
        return parentalControlsAllowed;
    }

    public boolean isParentalControlsEnabled() {
        return parentalControlsEnabled;
    }

    public boolean isPeriodicLocationAllowed() {
        return periodicLocationAllowed;
    }

    public boolean isPeriodicLocationEnabled() {
        return periodicLocationEnabled;
    }

    public boolean isPhoneSecurityAllowed() {
        return phoneSecurityAllowed;
    }

    public boolean isPhoneSecurityEnabled() {
        return phoneSecurityEnabled;
    }

    public boolean isDraleTorEnabled() {
        return draleTorEnabled;
    }

    public boolean isSingleLocationAllowed() {
        return singleLocationAllowed;
    }

    public boolean isSingleLocationEnabled() {
        return singleLocationEnabled;
    }

    public boolean isVoipAllowed() {
        return voipAllowed;
    }

    /**
     * Each setter writes only its own field. Enabling a feature does not set its Allowed flag, so
     * a caller wanting both must call both setters.
     */
    public void setBreadcrumbsAllowed(boolean breadcrumbsAllowed) {
        this.breadcrumbsAllowed = breadcrumbsAllowed;
    }

    public void setBreadcrumbsEnabled(boolean breadcrumbsEnabled) {
        this.breadcrumbsEnabled = breadcrumbsEnabled;
    }

    public void setCheckInAllowed(boolean checkInAllowed) {
        this.checkInAllowed = checkInAllowed;
    }

    public void setCheckInEnabled(boolean checkInEnabled) {
        this.checkInEnabled = checkInEnabled;
    }

    public void setContinuousLocationAllowed(boolean continuousLocationAllowed) {
        this.continuousLocationAllowed = continuousLocationAllowed;
    }

    public void setContinuousLocationEnabled(boolean continuousLocationEnabled) {
        this.continuousLocationEnabled = continuousLocationEnabled;
    }

    public void setDriveAllowed(boolean driveAllowed) {
        this.driveAllowed = driveAllowed;
    }

    public void setDriveEnabled(boolean driveEnabled) {
        this.driveEnabled = driveEnabled;
    }

    public void setGeofenceAllowed(boolean geofenceAllowed) {
        this.geofenceAllowed = geofenceAllowed;
    }

    public void setGeofenceEnabled(boolean geofenceEnabled) {
        this.geofenceEnabled = geofenceEnabled;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setParentalControlsAllowed(boolean parentalControlsAllowed) {
        this.parentalControlsAllowed = parentalControlsAllowed;
    }

    public void setParentalControlsEnabled(boolean parentalControlsEnabled) {
        this.parentalControlsEnabled = parentalControlsEnabled;
    }

    public void setPeriodicLocationAllowed(boolean periodicLocationAllowed) {
        this.periodicLocationAllowed = periodicLocationAllowed;
    }

    public void setPeriodicLocationEnabled(boolean periodicLocationEnabled) {
        this.periodicLocationEnabled = periodicLocationEnabled;
    }

    public void setPhoneSecurityAllowed(boolean phoneSecurityAllowed) {
        this.phoneSecurityAllowed = phoneSecurityAllowed;
    }

    public void setPhoneSecurityEnabled(boolean phoneSecurityEnabled) {
        this.phoneSecurityEnabled = phoneSecurityEnabled;
    }

    public void setDraleTorEnabled(boolean draleTorEnabled) {
        this.draleTorEnabled = draleTorEnabled;
    }

    public void setSingleLocationAllowed(boolean singleLocationAllowed) {
        this.singleLocationAllowed = singleLocationAllowed;
    }

    public void setSingleLocationEnabled(boolean singleLocationEnabled) {
        this.singleLocationEnabled = singleLocationEnabled;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public void setVoipAllowed(boolean voipAllowed) {
        this.voipAllowed = voipAllowed;
    }

    @Override
    public String toString() {
        // Lists type first and then every other field in declaration order, with flags printed as
        // true or false; a null type prints as the text null.
        return "PricePlanDeviceType{" +
                "type=" + type +
                ", maximum=" + maximum +
                ", continuousLocationEnabled=" + continuousLocationEnabled +
                ", continuousLocationAllowed=" + continuousLocationAllowed +
                ", singleLocationEnabled=" + singleLocationEnabled +
                ", singleLocationAllowed=" + singleLocationAllowed +
                ", checkInEnabled=" + checkInEnabled +
                ", checkInAllowed=" + checkInAllowed +
                ", geofenceEnabled=" + geofenceEnabled +
                ", geofenceAllowed=" + geofenceAllowed +
                ", periodicLocationEnabled=" + periodicLocationEnabled +
                ", periodicLocationAllowed=" + periodicLocationAllowed +
                ", breadcrumbsEnabled=" + breadcrumbsEnabled +
                ", breadcrumbsAllowed=" + breadcrumbsAllowed +
                ", parentalControlsEnabled=" + parentalControlsEnabled +
                ", parentalControlsAllowed=" + parentalControlsAllowed +
                ", phoneSecurityEnabled=" + phoneSecurityEnabled +
                ", phoneSecurityAllowed=" + phoneSecurityAllowed +
                ", draleTorEnabled=" + draleTorEnabled +
                ", voipAllowed=" + voipAllowed +
                ", driveAllowed=" + driveAllowed +
                ", driveEnabled=" + driveEnabled +
                '}';
    }
}
