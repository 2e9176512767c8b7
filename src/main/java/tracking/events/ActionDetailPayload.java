package tracking.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The detail of a user action: its id, type and label.
 */
public class ActionDetailPayload {

    @SerializedName("detail_id")
    @Expose
    private String detailId;

    @SerializedName("detail_type")
    @Expose
    private String detailType;

    @SerializedName("detail_label")
    @Expose
    private String detailLabel;

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setDetailLabel(String detailLabel) {
        this.detailLabel = detailLabel;
    }
}
