/*
 * Empty class with no members; EventBatch uses it as its list element type.
 */
package app.analytics.event.model;

public class EventSource {}
