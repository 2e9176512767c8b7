/*
 * Settings for MapApi.addSonar; only latLng can change after construction.
 */
package app.map.api

abstract class SonarOptions(
    val id: String,
    var latLng: LatLng2,
    val radius: Float,
    val elevation: Int,
    val fillColor: Int
)
