package app.login.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import session.payload.SessionEventPayload;

/**
 * A login event of the sign-in SDK: the login session, its label and referrer, and when it was
 * sent.
 */
public class LoginEvent extends SessionEventPayload {

    @SerializedName("session_id")
    @Expose
    private String sessionId;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("referrer")
    @Expose
    private String referrer;

    @SerializedName("timestamp")
    @Expose
    private Long timestamp;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
