package tracking.events.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The permissions info event: ComponentEvent with the app's permissions and whether each is
 * allowed.
 */
public class ComponentEventFull
    extends ComponentEvent
{

    @SerializedName("permissions")
    @Expose
    private List<PermissionSetting> permissions;

    public ComponentEventFull withPermissions(List<PermissionSetting> permissions) {
        this.permissions = permissions;
        return this;
    }

}
