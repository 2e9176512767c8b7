package app.analytics.model;

/**
 * Base of the store analytics payloads (app.store.model). Declares no fields of its own; each
 * payload adds its own Gson-exposed fields.
 */
public class ParentPayload extends tracking.events.UserActionBase {

    public ParentPayload() {
    }
}
