/*
 * Declares an empty class; SdkRequest holds a list of them as protocols.
 */
package app.sdk.model;

public class EmptyMarker {}
