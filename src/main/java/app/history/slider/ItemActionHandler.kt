/*
 * Marker type with no members, which holders only store and null-check.
 */
package app.history.slider

interface ItemActionHandler
