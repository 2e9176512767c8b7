/*
 * Map area described by its northeast and southwest corners and its center.
 */
package app.map.api

interface LatLngBounds2 {
    val center: LatLng2
    val northeast: LatLng2
    val southwest: LatLng2
}
