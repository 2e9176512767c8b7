package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An analytics event that happens on a page: the page fields, serialized under "page".
 */
public class AnalyticsEventWithPage extends AnalyticsEvent {

    @SerializedName("page")
    @Expose
    private PageIdentity page;

    public PageIdentity getPage() {
        return page;
    }

    public void setPage(PageIdentity page) {
        this.page = page;
    }
}
