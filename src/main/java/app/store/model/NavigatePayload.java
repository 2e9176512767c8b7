package app.store.model;

import app.analytics.model.ParentPayload;

/**
 * A navigation user action: the page and reference id of ParentPayload only.
 */
public class NavigatePayload extends ParentPayload {
}
