package app.store;

/**
 * The page part of an analytics event: its group, uuid, name, id, type and layout. The put forms
 * set a value like the set forms and return this page.
 */
public class PageAttributes {
    private String groupId;
    private String pageUuid;
    private String name;
    private String id;
    private String type;
    private String layout;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public PageAttributes putGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getPageUuid() {
        return pageUuid;
    }

    public void setPageUuid(String pageUuid) {
        this.pageUuid = pageUuid;
    }

    public PageAttributes putPageUuid(String pageUuid) {
        this.pageUuid = pageUuid;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PageAttributes putName(String name) {
        this.name = name;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PageAttributes putId(String id) {
        this.id = id;
        return this;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PageAttributes putType(String type) {
        this.type = type;
        return this;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public PageAttributes putLayout(String layout) {
        this.layout = layout;
        return this;
    }
}
