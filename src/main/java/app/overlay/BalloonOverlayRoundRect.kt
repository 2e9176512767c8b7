/*
 * Rounded-rectangle overlay with separate mutable x and y radii, both defaulting to 0.
 */
package app.overlay

data class BalloonOverlayRoundRect(var radiusX: Float = 0f, var radiusY: Float = 0f):
    BalloonOverlay()
