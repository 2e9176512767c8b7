/*
 * ParentPayload subtype that adds no fields of its own.
 */
package app.store.model;

import app.analytics.model.ParentPayload;

public class BasePayload extends ParentPayload {

}
