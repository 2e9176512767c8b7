/*
 * Settings passed to MapApi.addCircle; only center and radius can change after construction.
 */
package app.map.api

abstract class CircleOptions(
    val id: String,
    open var center: LatLng2,
    open var radius: Double,
    val strokeWidth: Float,
    val strokeColor: Int,
    val fillColor: Int
)
