/*
 * PaymentPayload subtype that adds no fields, only a no-argument constructor.
 */
package app.store.model;

public class PaymentSubPayload extends PaymentPayload {

    public PaymentSubPayload() {
    }

}
