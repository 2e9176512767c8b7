/*
 * Handle to a sonar with a fixed radius, which can be moved, animated between two layers or
 * removed.
 */
package app.map.api

abstract class Sonar(val id: String, val radius: Float) {
    abstract fun update(position: LatLng2)
    abstract fun remove()
    abstract fun animate(bottomLayer: Float, topLayer: Float)
}
