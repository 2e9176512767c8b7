/*
 * Handle to a placed circle, which can be moved, resized or removed.
 */
package app.map.api

abstract class Circle(val id: String) {
    abstract fun remove()
    abstract fun update(position: LatLng2, radius: Double)
}
