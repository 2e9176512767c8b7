/*
 * On each global layout pass, sets the map's bottom padding to the bottom layout's current height,
 * but only once the annotation manager has a map.
 */
package app.family.profile

import android.view.ViewTreeObserver
import com.dallenia.safepath.family.core.activity.profile.DeviceLocationActivity

class AnnotationLayoutListener(private val activity: DeviceLocationActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (activity.deviceDetailsAnnotationManager.hasMap()) {
            activity.deviceDetailsAnnotationManager.map.setPadding(
                0, 0, 0, activity.binding.constraintLayoutBottom.height
            )
        }
    }
}
