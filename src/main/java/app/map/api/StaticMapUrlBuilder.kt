/*
 * Chainable builder for a static map image URL. Each setter and add call returns the builder, and
 * build turns the collected settings into the URL string.
 */
package app.map.api

interface StaticMapUrlBuilder {
    fun setZoom(zoomLevel: Double): StaticMapUrlBuilder
    fun setCenter(latitude: Double, longitude: Double): StaticMapUrlBuilder
    fun setSize(width: Int, height: Int): StaticMapUrlBuilder
    fun addMarker(latitude: Double, longitude: Double, color: Int, width: Int, height: Int): StaticMapUrlBuilder
    fun addMarker(latitude: Double, longitude: Double, label: String): StaticMapUrlBuilder
    /**
     * Takes a path that is already encoded, such as the string MapFactory.encodePath returns.
     */
    fun addPolyline(encoding: String, color: Int, width: Int): StaticMapUrlBuilder
    fun build(): String
}
