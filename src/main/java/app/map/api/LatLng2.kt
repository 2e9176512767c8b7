/*
 * Immutable coordinate pair whose equality and hash depend on both coordinates and on the exact
 * runtime class.
 */
package app.map.api

abstract class LatLng2(val latitude: Double, val longitude: Double) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means instances of two different subclasses are never equal, even
        // with the same coordinates.
        if (javaClass != other?.javaClass) return false
        other as LatLng2
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "LatLng(latitude=$latitude, longitude=$longitude)"
    }
}
