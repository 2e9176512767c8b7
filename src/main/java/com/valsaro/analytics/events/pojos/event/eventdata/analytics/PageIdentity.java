/*
 * Gson data holder naming a page: type, name, id, page UUID, fetch UUID and WebView URL, all
 * Strings mapped to snake_case JSON keys by @SerializedName. Each field pairs a getter and setter
 * with a with-method that assigns the field and returns this. A page can therefore be built in one
 * expression, such as new PageIdentity().withPageType("t").withPageId("p").
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageIdentity {

    @SerializedName("page_type")
    @Expose
    private String pageType;

    @SerializedName("page_name")
    @Expose
    private String pageName;

    @SerializedName("page_id")
    @Expose
    private String pageId;

    @SerializedName("page_uuid")
    @Expose
    private String pageUuid;

    @SerializedName("fetch_uuid")
    @Expose
    private String fetchUuid;

    /**
     * Serialized under webview_url; the value is stored as given, with no URL parsing or
     * validation.
     */
    @SerializedName("webview_url")
    @Expose
    private String webviewUrl;

    /**
     * 
     * @return
     *     The pageType
     */
    public String getPageType() {
        return pageType;
    }

    /**
     * 
     * @param pageType
     *     The page_type
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Returning this is what allows chaining; the setters return void and cannot be chained.
     */
    public PageIdentity withPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    /**
     * 
     * @return
     *     The pageName
     */
    public String getPageName() {
        return pageName;
    }

    /**
     * 
     * @param pageName
     *     The page_name
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public PageIdentity withPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    /**
     * 
     * @return
     *     The pageId
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * 
     * @param pageId
     *     The page_id
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public PageIdentity withPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    /**
     * 
     * @return
     *     The pageUuid
     */
    public String getPageUuid() {
        return pageUuid;
    }

    /**
     * 
     * @param pageUuid
     *     The page_uuid
     */
    public void setPageUuid(String pageUuid) {
        this.pageUuid = pageUuid;
    }

    public PageIdentity withPageUuid(String pageUuid) {
        this.pageUuid = pageUuid;
        return this;
    }

    /**
     * 
     * @return
     *     The fetchUuid
     */
    public String getFetchUuid() {
        return fetchUuid;
    }

    /**
     * 
     * @param fetchUuid
     *     The fetch_uuid
     */
    public void setFetchUuid(String fetchUuid) {
        this.fetchUuid = fetchUuid;
    }

    public PageIdentity withFetchUuid(String fetchUuid) {
        this.fetchUuid = fetchUuid;
        return this;
    }

    /**
     *
     * @return
     *     The webviewUrl
     */
    public String getWebviewUrl() {
        return webviewUrl;
    }

    /**
     *
     * @param webviewUrl
     *     The webview_url
     */
    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    public PageIdentity withWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
        return this;
    }
}
