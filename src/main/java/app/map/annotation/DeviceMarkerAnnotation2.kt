/*
 * A map marker for one device that draws a profile layout into a shadowed bitmap icon and drives
 * the sonar circle and position animation inherited from SonarMarker. update either rebuilds the
 * whole icon or, when nothing visible changed, only moves the marker and refreshes the sonar. A
 * rebuild inflates the layout, sets the device icon and a badge, then captures the bitmap at once
 * or hands off to DeviceMarkerLayoutListener until layout happens. setDevice stores the device and
 * its first point, which later steps read through data and points[0].
 */
package app.map.annotation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.family.devicetracking.RealTimeTracker
import app.location.LocationUtils
import app.map.api.BitmapConsumer
import app.map.api.MapApi
import app.map.api.MapFactory
import app.resources.ColorResources
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.util.DeviceUtils
import app.ui.util.blurShadow
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.LocationData

class DeviceMarkerAnnotation2(
    context: Context,
    requestManager: b.g.a.j,
    mapProvider: MapFactory,
    map: MapApi,
    realTimeTrackingHelper: RealTimeTracker,
    sonarSize: Int,
    maxLocationAge: Int,
    var alertActive: Boolean = false
) : SonarMarker<Any?>(context, requestManager, mapProvider, map, realTimeTrackingHelper, sonarSize, maxLocationAge) {

    enum class AlertType {
        ALERT_LOW_BATTERY,
        ALERT_NO_LOCATION,
        NO_ASSET
    }

    /**
     * model must be a Device; the cast throws otherwise.
     */
    override fun update(model: Any?) {
        model as Device
        val currentDevice = data as Device?

        var recreateMarker = false
        if (currentDevice == null || marker == null || sonarCircle == null) {
            recreateMarker = true // create marker when data does not exist
        } else if (currentDevice.type != model.type) {
            recreateMarker = true // device was changed
        } else if (deviceStatusProvider.canTrackContinuously(model)) {
            if (deviceStatusProvider.isLowBattery(currentDevice) != deviceStatusProvider.isLowBattery(model)) {
                recreateMarker = true
            } else if (deviceStatusProvider.isLocationStale(model) && !deviceStatusProvider.isLocationStale(currentDevice)) {
                alertActive = false
                recreateMarker = true
            } else if (!deviceStatusProvider.isLocationStale(model) && !alertActive) {
                alertActive = true
                recreateMarker = true
            } else if (deviceStatusProvider.hasActiveObservers(currentDevice) != deviceStatusProvider.hasActiveObservers(model)) {
                recreateMarker = true
            }
        }

        if (recreateMarker) {
            // The running animation is stopped before setDevice replaces data and points, so it no
            // longer moves toward the old position.
            stopPositionAnimation()
            setDevice(model)

            val view = LayoutInflater.from(context).inflate(LayoutIds.cell_profile_details_map, null, false)
            // Each required view is looked up in turn; the first missing one is reported by its resource name
            var missingViewId = ViewIds.border_image_view
            if (view.findViewById<ImageView>(missingViewId) != null) {
                missingViewId = ViewIds.decoration_top_right_image_view
                val battery: ImageView? = view.findViewById(missingViewId)
                if (battery != null) {
                    missingViewId = ViewIds.type_image_view
                    val iconImageView: ImageView? = view.findViewById(missingViewId)
                    if (iconImageView != null) {
                        val layout = view as ConstraintLayout
                        // sizeDp is used as the exact width and height for both measure passes.
                        val measureSpec = View.MeasureSpec.makeMeasureSpec(sizeDp, View.MeasureSpec.EXACTLY)
                        layout.measure(measureSpec, measureSpec)

                        iconImageView.setImageResource(DeviceUtils.getDeviceIconResId(iconImageView.context, data as Device))
                        iconImageView.setBackgroundResource(DeviceUtils.getDeviceTypeIcon(data as Device))

                        // The no-location badge takes priority over low battery. The battery badge
                        // shows only when the device also has active observers.
                        val showBattery = when {
                            deviceStatusProvider.hasNoLocation(model) -> {
                                battery.setImageResource(DrawableResources.ic_no_location)
                                true
                            }
                            deviceStatusProvider.hasActiveObservers(model) && deviceStatusProvider.isLowBattery(model) -> {
                                battery.setImageResource(DrawableResources.ic_battery_map)
                                true
                            }
                            else -> false
                        }

                        battery.visibility = if (showBattery) View.VISIBLE else View.GONE
                        battery.bringToFront()

                        // Measured again because the badge visibility and child order have just
                        // changed.
                        layout.measure(measureSpec, measureSpec)

                        // A freshly inflated view has never been laid out, so it takes the
                        // listener path. The layout call below then fires
                        // DeviceMarkerLayoutListener, which does the same capture.
                        if (layout.isLaidOut && !layout.isLayoutRequested) {
                            val deviceId = (data as Device).udid
                            val viewBitmap = captureViewBitmap(this, layout)
                            val blurShadowBitmap = blurShadow(viewBitmap, viewBitmap.height, viewBitmap.width,
                                layout.context.getColor(ColorResources.C), 6, 0f, 0f)
                            markerIcon.load(blurShadowBitmap)
                            showSonar(deviceId)
                            updateSonar(data as Device)
                        } else {
                            layout.addOnLayoutChangeListener(DeviceMarkerLayoutListener(this))
                        }
                        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)

                        // Caches the projected first point as the last known position.
                        lastPosition = projection.newLatLng(points[0].latitude, points[0].longitude)
                        // Returning here skips the missing-view error below.
                        return
                    }
                }
            }
            // Reached only when one of the required views was not found. missingViewId holds the
            // id that failed.
            val resourceName = view.resources.getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            // Nothing was rebuilt, so the marker is moved and animated only if the location
            // changed; the sonar is refreshed either way.
            val location1 = ((data as Device).data as LocationData?)?.location
            val location2 = (model.data as LocationData?)?.location
            if (!LocationUtils.isSameLocation(location1, location2)) {
                stopPositionAnimation()
                setDevice(model)
                startAnimation()
            }
            updateSonar(model)
            lastPosition = projection.newLatLng(points[0].latitude, points[0].longitude)
        }
    }

    override fun setIcon(bitmapDescriptor: BitmapConsumer, id: String) {
        // The marker options are placed at the first point, which setDevice must already have set.
        val markerOptions = projection.newMarkerOptions(id, points[0], 2,
            true)
        markerOptions.markerBitmap = bitmapDescriptor
        this.markerOptions = markerOptions
    }

    override fun shouldShowSonar(device: Device): Boolean {
        // The sonar shows only when all three checks pass for the device.
        return deviceStatusProvider.canTrackContinuously(device) &&
            deviceStatusProvider.hasActiveObservers(device) &&
            deviceStatusProvider.isLocationStale(device)
    }

    /**
     * Stores the device as data. When getDeviceLocation returns null, points keeps its previous
     * contents.
     */
    fun setDevice(device: Device) {
        data = device

        getDeviceLocation(device)?.run {
            points = mutableListOf(projection.newLatLng(latitude, longitude))
        }
    }

    companion object{
        internal fun captureViewBitmap(marker: DeviceMarkerAnnotation2, view: View): Bitmap{
            // The bitmap takes the view's measured size, so the view must already be measured to a
            // non-zero size or createBitmap throws. ARGB_8888 keeps transparency for the shadow.
            val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }
    }
}
