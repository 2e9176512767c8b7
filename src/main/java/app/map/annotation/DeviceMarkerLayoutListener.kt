/*
 * A one-shot layout listener that completes a marker rebuild deferred by
 * DeviceMarkerAnnotation2.update. On the first layout change it captures the laid-out view as a
 * shadowed bitmap, loads it as the marker icon, and shows and updates the sonar for the marker's
 * device.
 */
package app.map.annotation

import android.view.View
import app.resources.ColorResources
import app.ui.util.blurShadow
import com.dallenia.safepath.family.core.data.model.Device

class DeviceMarkerLayoutListener(
    val marker: DeviceMarkerAnnotation2
): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that later layouts of the same view do not capture and load the icon
        // again.
        view.removeOnLayoutChangeListener(this)
        val deviceId = (marker.data as Device).udid
        val viewBitmap = DeviceMarkerAnnotation2.captureViewBitmap(marker, view)
        val blurShadowBitmap = blurShadow(viewBitmap, viewBitmap.height, viewBitmap.width,
            view.context.getColor(ColorResources.C), 6, 0f, 0f)
        marker.markerIcon.load(blurShadowBitmap)
        marker.showSonar(deviceId)
        marker.updateSonar(marker.data as Device)
    }
}
