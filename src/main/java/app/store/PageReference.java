package app.store;

/**
 * The page an analytics event refers to: its name, its id and the uuid of the page it was opened
 * from.
 */
public class PageReference extends com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity {
    private String name;
    private String id;
    private String pageUuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPageUuid() {
        return pageUuid;
    }

    public void setPageUuid(String pageUuid) {
        this.pageUuid = pageUuid;
    }
}
