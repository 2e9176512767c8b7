/*
 * Gson-mapped reply to a push request, holding the context session id, an expiry flag, a status
 * and its description, read and written through plain accessors.
 */
package com.valsaro.pushhandlersdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushRequestResponse implements Serializable {
    @SerializedName("contextSessionId")
    String contextSessionId;
    /**
     * A primitive boolean, so it reads false when the key is absent from the JSON.
     */
    @SerializedName("isExpired")
    boolean isExpired;
    @SerializedName("status")
    String status;
    @SerializedName("statusDescription")
    String statusDescription;

    public String getContextSessionId() {
        return contextSessionId;
    }

    /**
     * Named getIsExpired, rather than isExpired, to pair with setIsExpired.
     */
    public boolean getIsExpired() {
        return isExpired;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setContextSessionId(String contextSessionId) {
        this.contextSessionId = contextSessionId;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }
}
