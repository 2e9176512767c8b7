package tracking.events.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A key value pair representing an app permission and whether it is allowed
 * 
 */
public class PermissionSetting {

    /**
     * Permission name
     * 
     */
    @SerializedName("permission_name")
    @Expose
    private String permissionName;

    /**
     * Whether the permission is allowed
     * 
     */
    @SerializedName("is_allowed")
    @Expose
    private Boolean isAllowed;

    /**
     * Whether the permission is allowed
     * 
     */
    public PermissionSetting withIsAllowed(Boolean isAllowed) {
        // Null leaves "is_allowed" out, which differs from an explicit false.
        this.isAllowed = isAllowed;
        return this;
    }

    /**
     * Permission name
     * 
     */
    public PermissionSetting withPermissionName(String permissionName) {
        // No getters; values leave this object only through Gson serialization.
        this.permissionName = permissionName;
        return this;
    }

}
