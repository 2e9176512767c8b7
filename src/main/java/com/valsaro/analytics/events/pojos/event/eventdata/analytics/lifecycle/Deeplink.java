/*
 * Extends LifecycleEvent with two deeplink strings, deeplink_redirect and deeplink_destination,
 * each with a getter, a setter and a chaining with method.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Deeplink fields should be added into this
 */

public class Deeplink extends LifecycleEvent{

    @SerializedName("deeplink_redirect")
    @Expose
    private String deeplinkRedirect;

    /**
     * Both values are plain strings that Gson reads and writes as-is; nothing parses or checks
     * them as URIs, so malformed or empty values pass through.
     */
    @SerializedName("deeplink_destination")
    @Expose
    private String deeplinkDestination;

    public String getDeeplinkRedirect() {
        return deeplinkRedirect;
    }

    public void setDeeplinkRedirect(String deeplinkRedirect) {
        this.deeplinkRedirect = deeplinkRedirect;
    }

    public Deeplink withDeeplinkRedirect(String deeplinkRedirect) {
        this.deeplinkRedirect = deeplinkRedirect;
        return this;
    }

    public String getDeeplinkDestination() {
        return deeplinkDestination;
    }

    public void setDeeplinkDestination(String deeplinkDestination) {
        this.deeplinkDestination = deeplinkDestination;
    }

    /**
     * Returns Deeplink, unlike the inherited with methods, so call it before those in a chain.
     */
    public Deeplink withDeeplinkDestination(String deeplinkDestination) {
        this.deeplinkDestination = deeplinkDestination;
        return this;
    }
}
