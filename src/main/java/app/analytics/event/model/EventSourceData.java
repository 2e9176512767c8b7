/*
 * Empty class with no fields or methods of its own.
 */
package app.analytics.event.model;

public class EventSourceData {}
