/*
 * Empty class that EventDetails uses as the type of its source data field.
 */
package app.analytics.event.source;

public class SourceData {}
