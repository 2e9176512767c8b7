/*
 * Engine-neutral contract for an interactive map. Callers move or animate the camera, set padding,
 * style and gestures, and add markers, circles, sonars and polylines; each add returns a handle
 * for later updates or removal. Changes come back through the nested listener interfaces, and
 * toggleStyle reads and writes style.
 */
package app.map.api

import android.graphics.PointF

interface MapApi {

    val height: Int
    /**
     * Assignable; toggleStyle flips it between the two MapStyle values.
     */
    var style: MapStyle
    val cameraPositionTarget: LatLng2

    fun addOnUserMoveListener(listener: OnUserMoveListener)
    fun addOnStyleChangedListener(listener: OnStyleChangedListener)
    fun addOnMapClickListener(listener: OnMapClickListener)
    fun setOnMarkerClickListener(listener: OnMarkerClickListener)
    fun setOnCameraIdleListener(listener: OnCameraChangeListener)
    fun setOnCameraMoveListener(listener: OnCameraChangeListener)
    fun setOnMapLoadedListener(listener: OnMapLoadedListener)

    fun animateCamera(target: LatLng2, zoomLevel: Float, duration: Int)

    fun animateCamera(
        latLngBounds: LatLngBounds2,
        paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int,
        duration: Int
    )

    /**
     * Unlike the other overloads, it takes no duration and reports the outcome through the
     * optional callback.
     */
    fun animateCamera(latLngBounds: LatLngBounds2, paddingX: Int, paddingY: Int, callback: OnCircleClickListener?)
    fun moveCamera(target: LatLng2, zoomLevel: Float)
    /**
     * Nullable result, so callers must handle a screen point that yields no coordinate.
     */
    fun getProjectionLocation(point: PointF): LatLng2?
    fun setPadding(left: Int?, top: Int?, right: Int?, bottom: Int?)
    fun setGesturesEnabled(isEnabled: Boolean)

    /** Switches between the two styles: Streets becomes Hybrid, any other style Streets. */
    fun toggleStyle() {
        style = if (style == MapStyle.Streets) MapStyle.Hybrid else MapStyle.Streets
    }

    fun addMarker(markerOptions: MarkerOptions): Marker
    fun addCircle(circleOptions: CircleOptions): Circle
    fun addSonar(sonarOptions: SonarOptions): Sonar
    fun addPolyline(polylineOptions: PolylineOptions): Polyline

    interface OnMapClickListener {
        fun onMapClick(latLng: LatLng2)
    }

    /**
     * MapFactory.loadView and loadMapFragment take this and hand it the MapApi once it is ready.
     */
    interface OnMapReadyCallback2 {
        fun onMapReady(map: MapApi)
    }

    interface OnUserMoveListener {
        fun onUserMove()
    }

    interface OnStyleChangedListener {
        fun onStyleChanged(style: MapStyle)
    }

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker)
        fun onMarkersSelected(markers: List<Marker>)
    }

    interface OnCameraChangeListener {
        /**
         * Zoom arrives as a Double here, while animateCamera and moveCamera take it as a Float.
         */
        fun onCameraChange(target: LatLng2, zoomLevel: Double, bearing: Double, tilt: Double)
    }

    interface OnMapLoadedListener {
        fun onMapLoaded()
    }

    /**
     * The optional callback of animateCamera: told when the camera has reached the bounds, or
     * when its move was cut short.
     */
    interface OnCircleClickListener {
        fun onFinish()
        fun onCancel()
    }
}
