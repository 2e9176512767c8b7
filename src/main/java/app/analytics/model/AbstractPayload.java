package app.analytics.model;

/**
 * Base of the store search, get-in-line and payment payloads (app.store.model). Declares no
 * fields of its own; each payload adds its own Gson-exposed fields.
 */
public abstract class AbstractPayload extends tracking.events.UserActionBase {

    protected AbstractPayload() {
    }
}
