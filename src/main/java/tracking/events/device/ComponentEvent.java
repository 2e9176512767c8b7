package tracking.events.device;

import app.analytics.event.payload.ComponentInfo;
import app.rem.payload.RemRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base event emitted by a component, optionally linked to the event that triggered it.
 */
public class ComponentEvent
    extends RemRequest
{

    /**
     * Identifier of the component that emitted the event
     * 
     */
    @SerializedName("component_id")
    @Expose
    private String componentId;
    /**
     * A sub schema to create links between events via their client generated ID
     * 
     */
    @SerializedName("trigger_event_reference")
    @Expose
    private TriggerEvent triggerEventReference;
    /**
     * Subclasses must not declare another "component_id", "trigger_event_reference" or
     * "analytics_sdk" field; Gson rejects duplicate JSON names.
     */
    @SerializedName("analytics_sdk")
    @Expose
    private ComponentInfo analyticsSdk;

    /**
     * With-methods return ComponentEvent, so subclass with-methods must come earlier in a chain.
     */
    public ComponentEvent withAnalyticsSdk(ComponentInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
        return this;
    }

    /**
     * Identifier of the component that emitted the event
     * 
     */
    public ComponentEvent withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    /**
     * A sub schema to create links between events via their client generated ID
     * 
     */
    public ComponentEvent withTriggerEventReference(TriggerEvent triggerEventReference) {
        this.triggerEventReference = triggerEventReference;
        return this;
    }

}
