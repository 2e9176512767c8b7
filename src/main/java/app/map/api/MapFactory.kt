package app.map.api

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment

/**
 * Creates map views, fragments and value objects for one map implementation.
 */
interface MapFactory {

    fun loadView(callback: MapApi.OnMapReadyCallback2, mapView: MapViewBase, activity: Activity)
    fun loadMapFragment(callback: MapApi.OnMapReadyCallback2, fragment: Fragment)
    fun getNormalizedZoom(zoomLevel: Float): Float

    fun newStaticMapUrlBuilder(): StaticMapUrlBuilder
    fun newLatLngBoundsBuilder(): LatLngBoundsBuilder
    fun newLatLng(latitude: Double, longitude: Double): LatLng2
    fun newMarkerBitmap(context: Context): BitmapConsumer
    fun newMarkerOptions(id: String, position: LatLng2, elevation: Int, clickable: Boolean): MarkerOptions
    fun newCircleOptions(id: String, position: LatLng2, radius: Double, strokeWidth: Float, strokeColor: Int, fillColor: Int): CircleOptions
    fun newSonarOptions(id: String, latLng: LatLng2, radius: Float, elevation: Int, fillColor: Int): SonarOptions
    fun newPolylineOptions(id: String, path: List<LatLng2>, width: Float, color: Int, elevation: Int): PolylineOptions

    fun newMapView(zoomEnabled: Boolean, scrollEnabled: Boolean): MapViewBase
    /**
     * Nullable, unlike newMapView, so callers must handle getting no fragment.
     */
    fun newSupportMapFragment(zoomEnabled: Boolean, scrollEnabled: Boolean): Fragment?

    /**
     * Decodes a string-encoded representation of a polyline into a list of LatLng points.
     *
     * @param encoded the encoded string
     * @return a list of latitude/longitude points
     */
    fun decodePath(encoded: String): List<LatLng2>

    /**
     * Encodes a list of LatLng points into a string representation.
     *
     * @param path a list of latitude/longitude points
     * @return an encoded string (polyline)
     */
    fun encodePath(path: List<LatLng2>): String

    fun getDefaultStyle(): MapStyle

    /**
     * Global holder with no initialisation of its own; factory stays null until assigned, so
     * callers must set it or check for null first.
     */
    object FactoryHolder {
        var factory: MapFactory? = null
    }

    /**
     * Supplies getDefaultStyle from SharedPreferences, so concrete factories implement only the
     * remaining members.
     */
    abstract class BaseMapFactory(sharedPreferences: SharedPreferences) : MapFactory {
        val defaultStyleManager = DefaultStyleManager(sharedPreferences)
        override fun getDefaultStyle(): MapStyle {
            return defaultStyleManager.loadDefaultStyle()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
