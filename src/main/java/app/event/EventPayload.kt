/*
 * Marker type with no members, for data that a NamedEvent carries.
 */
package app.event

interface EventPayload {
}
