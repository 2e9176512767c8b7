package app.login.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The outcome of a login: whether it succeeded, and its detail.
 */
public class LoginOutcomeEvent extends LoginEvent {

    @SerializedName("successful")
    @Expose
    private Boolean successful;

    @SerializedName("detail")
    @Expose
    private String detail;

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
