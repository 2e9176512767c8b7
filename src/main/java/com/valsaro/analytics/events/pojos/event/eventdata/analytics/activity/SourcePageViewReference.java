/*
 * Identifies an earlier page view by page type, name, id, page uuid and view uuid, all stored as
 * plain strings. PageView nests this object under source_page_view_reference, and Gson writes each
 * field under its snake_case key. The with-methods return this instance, so a reference can be
 * built in one expression, for example new
 * SourcePageViewReference().withPageId(a).withViewUuid(b).
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SourcePageViewReference {

    @SerializedName("page_type")
    @Expose
    private String pageType;

    @SerializedName("page_name")
    @Expose
    private String pageName;

    @SerializedName("page_id")
    @Expose
    private String pageId;

    /**
     * Both uuid fields hold text only, and nothing here parses or checks them, so any string,
     * including an empty one, is serialized unchanged.
     */
    @SerializedName("page_uuid")
    @Expose
    private String pageUuid;

    @SerializedName("view_uuid")
    @Expose
    private String viewUuid;

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Sets the field on this object and returns it. The object is changed in place, not copied.
     */
    public SourcePageViewReference withPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public SourcePageViewReference withPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public SourcePageViewReference withPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public String getPageUuid() {
        return pageUuid;
    }

    public void setPageUuid(String pageUuid) {
        this.pageUuid = pageUuid;
    }

    public SourcePageViewReference withPageUuid(String pageUuid) {
        this.pageUuid = pageUuid;
        return this;
    }

    public String getViewUuid() {
        return viewUuid;
    }

    public void setViewUuid(String viewUuid) {
        this.viewUuid = viewUuid;
    }

    /**
     * A field that is never set stays null and is dropped from the JSON by Gson's defaults.
     */
    public SourcePageViewReference withViewUuid(String viewUuid) {
        this.viewUuid = viewUuid;
        return this;
    }

}
