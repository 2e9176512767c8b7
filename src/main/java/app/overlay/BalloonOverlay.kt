/*
 * Sealed base for overlay shapes, so when-expressions over it can be exhaustive.
 */
package app.overlay

sealed class BalloonOverlay
