/*
 * StoreAppointmentPayload subtype with no extra fields of its own.
 */
package app.store.model;

public class StoreAppointmentDetailPayload extends StoreAppointmentPayload {

    public StoreAppointmentDetailPayload() {
    }

}
