/*
 * IdpPayload subtype with no fields or constructors of its own.
 */
package app.store.model;

public class IdpEmptyPayload extends IdpPayload {
}
