/*
 * Result of a logout: a signed-out flag plus a list of session actions. toString renders the
 * actions through getSessionActionsString.
 */
package com.valsaro.ras.model;

import com.google.gson.annotations.SerializedName;
import b.v.f.session.SessionAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogoutResponse implements Serializable {
    /**
     * Boxed Boolean, so isSignedOut() can return null when the value was never supplied.
     */
    @SerializedName("isSignedOut") private Boolean isSignedOut;
    @SerializedName("sessionActions") private List<SessionAction> sessionActions = new ArrayList<>();

    /**
     * Replaces the default empty list with the argument as given. A null argument leaves the field
     * null, which getSessionActionsString handles.
     */
    public LogoutResponse(Boolean isSignedOut, List<SessionAction> sessionActions) {
        this.isSignedOut = isSignedOut;
        this.sessionActions = sessionActions;
    }

    public List<SessionAction> getSessionActions() {
        return sessionActions;
    }

    /**
     * Writes each action's getRemObject() followed by a newline. Two actions "a" and "b" give
     * "a\nb\n". A null or empty list gives "".
     */
    public String getSessionActionsString() {
        StringBuilder sb = new StringBuilder();

        if (sessionActions != null) {
            for (SessionAction sessionAction : sessionActions) {
                sb.append(sessionAction.getRemObject() + "\n");
            }
        }

        return sb.toString();
    }

    public Boolean isSignedOut() {
        return isSignedOut;
    }

    @Override
    public String toString() {
        return "LogoutResponse{" + "isSignedOut='" + isSignedOut + '\'' + ", sessionActions=" + getSessionActionsString() + '}';
    }
}
