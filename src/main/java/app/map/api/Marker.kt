/*
 * Handle to a placed marker: move it, change its icon or info window, or remove it.
 */
package app.map.api

abstract class Marker(val id: String) {
    abstract fun remove()
    abstract fun updateInfoWindow(bitmap: BitmapConsumer)
    abstract fun updateIcon(bitmap: BitmapConsumer)
    abstract fun updatePosition(position: LatLng2)
}
