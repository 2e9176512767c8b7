package app.analytics.events;

import app.store.PageAttributes;

import java.util.UUID;

/**
 * Event information based on the current page the user is on
 * or has completed.
 */
public class PageData extends PageAttributes {
    /**
     * A null group id leaves the group unset, a null parent id becomes a single space, and a null
     * page id becomes null.
     */
    public PageData(UUID groupID, String pageName, UUID pageID, UUID parentID) {
        if (groupID != null) {
            setGroupId(groupID.toString());
        }
        setName(pageName);
        setPageUuid(parentID != null ? parentID.toString() : " ");
        setId(pageID != null ? pageID.toString() : null);
    }
}
