/*
 * Fixed settings for MapApi.addPolyline: points, stroke width, color and elevation.
 */
package app.map.api

abstract class PolylineOptions(
    val id: String,
    val path: List<LatLng2>,
    val width: Float,
    val color: Int,
    val elevation: Int
)
