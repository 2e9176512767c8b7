/*
 * Holds two string identifiers that Gson writes as marketing_cloud_id and ab_test_id, with a
 * getter, a setter and a chainable with-method for each.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdobeInfo {

    @SerializedName("marketing_cloud_id")
    @Expose
    private String marketingCloudId;

    @SerializedName("ab_test_id")
    @Expose
    private String abTestId;

    public String getMarketingCloudId() {
        return marketingCloudId;
    }

    public void setMarketingCloudId(String marketingCloudId) {
        this.marketingCloudId = marketingCloudId;
    }

    /**
     * Returns this same object after setting the field, so both ids can be set in one chained
     * expression.
     */
    public AdobeInfo withMarketingCloudId(String marketingCloudId) {
        this.marketingCloudId = marketingCloudId;
        return this;
    }

    public String getAbTestId() {
        return abTestId;
    }

    public void setAbTestId(String abTestId) {
        this.abTestId = abTestId;
    }

    public AdobeInfo withAbTestId(String abTestId) {
        this.abTestId = abTestId;
        return this;
    }

}
