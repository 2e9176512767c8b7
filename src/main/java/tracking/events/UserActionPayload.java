package tracking.events;

import app.rem.payload.RemRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user action as sent: the session's activation id and the page it happened on, beside the
 * session info, software info and do-not-sell flag of RemRequest.
 */
public class UserActionPayload extends RemRequest {

    @SerializedName("activation_id")
    @Expose
    private String activationId;

    @SerializedName("page_name")
    @Expose
    private String pageName;

    public UserActionPayload setActivationId(String activationId) {
        this.activationId = activationId;
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public UserActionPayload setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }
}
