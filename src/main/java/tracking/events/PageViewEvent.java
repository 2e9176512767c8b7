/*
 * Adds to the inherited campaign and component fields a reference to the page view an event came
 * from, serialized as source_page_view_reference.
 */
package tracking.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Event that references the page view it originated from.
 */
public class PageViewEvent
    extends ExperienceEvent
{

    @SerializedName("source_page_view_reference")
    @Expose
    private PageViewInfo sourcePageViewReference;

    public PageViewInfo getSourcePageViewReference() {
        return sourcePageViewReference;
    }

    public void setSourcePageViewReference(PageViewInfo sourcePageViewReference) {
        this.sourcePageViewReference = sourcePageViewReference;
    }

    /**
     * Keeps the given object itself, so later changes to it show in this event; returns this for
     * chaining.
     */
    public PageViewEvent withSourcePageViewReference(PageViewInfo sourcePageViewReference) {
        this.sourcePageViewReference = sourcePageViewReference;
        return this;
    }

}
