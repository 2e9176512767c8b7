/*
 * Circle overlay with a mutable radius that defaults to 0.
 */
package app.overlay

data class BalloonOverlayCircle(var radius: Float = 0f): BalloonOverlay()
