/*
 * Page-level counter event whose page attributes are rebuilt from a PageData, with referrer and
 * timestamp serialized by Gson.
 */
package app.analytics.events;

import app.analytics.page.PageRegistry;
import app.auth.sim.SdkUtil;
import app.store.PageAttributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import tracking.events.alert.CounterEvent;

import java.util.UUID;

public class PageEvent extends CounterEvent {

    @SerializedName("referrer")
    @Expose
    private String referrer;

    @SerializedName("timestamp")
    @Expose
    private Long timestamp;

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void fillFrom(PageData pageData) {
        // Ensure correct ID is set
        UUID pageId = PageRegistry.getInstance().getPageUuid(pageData.getName());
        PageAttributes pageinfo = new PageAttributes();
        pageinfo.putGroupId(pageData.getGroupId());
        String pageUuid;
        // A page name the registry does not know produces a single-space uuid, the same
        // placeholder PageData uses when the parent id is null.
        if (pageId != null) {
            pageUuid = pageId.toString();
        } else {
            SdkUtil.logWarning(PageEvent.class.getName(),
                    "NullPointerException, returning PageUUID as null because the name of the page doesn't match any fetched page");
            pageUuid = " ";
        }
        pageinfo.putPageUuid(pageUuid);
        pageinfo.putId(pageData.getId());
        pageinfo.putType(pageData.getType());
        pageinfo.putName(pageData.getName());
        pageinfo.putLayout(pageData.getLayout());
        setPage(pageinfo);
    }
}
