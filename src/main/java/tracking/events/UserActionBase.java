package tracking.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user action that carries the time it happened.
 */
public class UserActionBase extends UserActionPayload {

    @SerializedName("timestamp")
    @Expose
    private Long timestamp;

    public Long getTimestamp() {
        return timestamp;
    }

    public UserActionBase setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
