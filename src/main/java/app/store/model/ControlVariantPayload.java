/*
 * ControlPayload subtype with no extra fields, only a public no-argument constructor.
 */
package app.store.model;

public class ControlVariantPayload extends ControlPayload {
    public ControlVariantPayload() {
    }

}
