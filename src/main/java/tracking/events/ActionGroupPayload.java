package tracking.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The group a user action belongs to: name, sub-group, id, type and label.
 */
public class ActionGroupPayload {

    @SerializedName("group_name")
    @Expose
    private String groupName;

    @SerializedName("sub_group")
    @Expose
    private String subGroup;

    @SerializedName("group_id")
    @Expose
    private String groupId;

    @SerializedName("group_type")
    @Expose
    private String groupType;

    @SerializedName("group_label")
    @Expose
    private String groupLabel;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setSubGroup(String subGroup) {
        this.subGroup = subGroup;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }
}
