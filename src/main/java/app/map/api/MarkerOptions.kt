package app.map.api

/**
 * Only position and the three open properties can change after construction.
 */
abstract class MarkerOptions(
    val id: String,
    var position: LatLng2,
    val elevation: Int,
    val clickable: Boolean
) {

    /**
     * A custom icon for the marker.
     */
    open var markerBitmap: BitmapConsumer? = null

    /**
     * A custom info window for the marker.
     */
    open var infoWindowBitmap: BitmapConsumer? = null

    /**
     * The anchor point for the icon. [IconAnchor.Center] by default.
     */
    open var iconAnchor: IconAnchor = IconAnchor.Center
}
