package tracking.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Page information extended with the ID of a single view of it.
 */
public class PageViewInfo
    extends PageInfo
{

    @SerializedName("view_uuid")
    @Expose
    private String viewUuid;


    public String getViewUuid() {
        return viewUuid;
    }

    public void setViewUuid(String viewUuid) {
        this.viewUuid = viewUuid;
    }

    /**
     * Returns PageViewInfo; chain it before inherited with-methods, which return PageInfo.
     */
    public PageViewInfo withViewUuid(String viewUuid) {
        this.viewUuid = viewUuid;
        return this;
    }

}
