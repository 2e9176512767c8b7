/*
 * Stateless singleton that stands for having no overlay shape.
 */
package app.overlay

object BalloonOverlayNone: BalloonOverlay()
