/*
 * Page reference for lifecycle events; both ids must be non-null because the constructor calls
 * toString on them.
 */
package app.analytics.events;

import app.store.PageReference;

import java.util.UUID;

public class PageInfo extends PageReference {
    public PageInfo(String pageName, UUID pageId, UUID parentId) {
        super();
        setName(pageName);
        setId(pageId.toString());
        setPageUuid(parentId.toString());
    }

    private String layout;

    public void setLayout(String layout) {
        this.layout = layout;
    }
}
