/*
 * Holds a launch UUID and an activation UUID as plain strings, both marked with Gson's Expose;
 * each setter returns the same instance so calls chain, and unset fields stay null.
 */
package app.rem.payload;

import com.google.gson.annotations.Expose;
import b.l.f.o.c;

/**
 * Session info payload holding the launch and activation UUIDs.
 */
public class SessionInfo {

    @c("launch_uuid")
    @Expose
    private String launchUuid;
    @c("activation_uuid")
    @Expose
    private String activationUuid;

    public SessionInfo setActivationUuid(String activationUuid) {
        this.activationUuid = activationUuid;
        return this;
    }

    public SessionInfo setLaunchUuid(String launchUuid) {
        this.launchUuid = launchUuid;
        return this;
    }
}
