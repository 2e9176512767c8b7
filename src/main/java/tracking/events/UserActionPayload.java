package tracking.events;

import app.rem.payload.RemRequest;
import app.store.PageAttributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user action as sent: the session's activation id and the page it happened on, beside the
 * session info, software info and do-not-sell flag of RemRequest, and the page, store, flow and
 * error details that the store and login flows attach.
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

    @SerializedName("page")
    @Expose
    private PageAttributes page;

    @SerializedName("reference_id")
    @Expose
    private String referenceId;

    @SerializedName("page_details")
    @Expose
    private ActionDetailPayload pageDetails;

    @SerializedName("store_details")
    @Expose
    private ActionGroupPayload storeDetails;

    @SerializedName("flow_id")
    @Expose
    private String flowId;

    @SerializedName("store_id")
    @Expose
    private String storeId;

    @SerializedName("error_code")
    @Expose
    private String errorCode;

    @SerializedName("error_message")
    @Expose
    private String errorMessage;

    public void setPage(PageAttributes page) {
        this.page = page;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setPageDetails(ActionDetailPayload pageDetails) {
        this.pageDetails = pageDetails;
    }

    public void setStoreDetails(ActionGroupPayload storeDetails) {
        this.storeDetails = storeDetails;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
