/*
 * Pairs a permission name with a Boolean flag, which Gson writes as permission_name and
 * is_allowed. The with-methods return this for chaining.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Permission {

    @SerializedName("permission_name")
    @Expose
    private String permissionName;

    /**
     * A boxed Boolean has three states: true, false, or null when unset, and Gson's defaults leave
     * the null case out of the JSON.
     */
    @SerializedName("is_allowed")
    @Expose
    private Boolean isAllowed;

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public Permission withPermissionName(String permissionName) {
        this.permissionName = permissionName;
        return this;
    }

    /**
     * May return null, and unboxing that into a primitive boolean throws NullPointerException.
     */
    public Boolean getIsAllowed() {
        return isAllowed;
    }

    public void setIsAllowed(Boolean isAllowed) {
        this.isAllowed = isAllowed;
    }

    public Permission withIsAllowed(Boolean isAllowed) {
        this.isAllowed = isAllowed;
        return this;
    }

}
