package tracking.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base of PageViewInfo. Gson writes these fields and the subclass's "view_uuid" into one object.
 */
public class PageInfo {

    /**
     * The fields are independent optional strings. "page_name" has no getter or setter here, so it
     * moves only through Gson reflection.
     */
    @SerializedName("fetch_uuid")
    @Expose
    private String fetchUuid;
    /**
     * A string containing the page type
     */
    @SerializedName("page_type")
    @Expose
    private String pageType;
    /**
     * A string containing the page ID
     */
    @SerializedName("page_id")
    @Expose
    private String pageId;
    /**
     * Kept apart from "page_id". Nothing here ties the two together or checks the format.
     */
    @SerializedName("page_uuid")
    @Expose
    private String pageUuid;
    /**
     * A string containing the page name
     */
    @SerializedName("page_name")
    @Expose
    private String pageName;
    /**
     * The url of the webview
     */
    @SerializedName("webview_url")
    @Expose
    private String webviewUrl;

    public String getFetchUuid() {
        return fetchUuid;
    }

    public void setFetchUuid(String fetchUuid) {
        this.fetchUuid = fetchUuid;
    }

    /**
     * A string containing the page type
     */
    public String getPageType() {
        return pageType;
    }

    /**
     * A string containing the page type
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * A string containing the page ID
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * A string containing the page ID
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageUuid() {
        return pageUuid;
    }

    public void setPageUuid(String pageUuid) {
        this.pageUuid = pageUuid;
    }

    /**
     * The url of the webview
     */
    public String getWebviewUrl() {
        return webviewUrl;
    }

    /**
     * The url of the webview
     */
    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    /**
     * With-methods return PageInfo. On a PageViewInfo, call withViewUuid first or the chain loses
     * the subtype.
     */
    public PageInfo withFetchUuid(String fetchUuid) {
        this.fetchUuid = fetchUuid;
        return this;
    }

    /**
     * A string containing the page type
     */
    public PageInfo withPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    /**
     * A string containing the page ID
     */
    public PageInfo withPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public PageInfo withPageUuid(String pageUuid) {
        this.pageUuid = pageUuid;
        return this;
    }


    /**
     * The url of the webview
     */
    public PageInfo withWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
        return this;
    }

}
