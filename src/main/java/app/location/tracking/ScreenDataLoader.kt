/*
 * When annotation updates finish, loads the pickup location as the only annotation, passing on the
 * wrapped callback, which may be null.
 */
package app.location.tracking

import app.map.annotation.AnnotationManager.UpdateCallback
import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity

internal class ScreenDataLoader(
    private val activity: DraleTorMapActivity,
    private val callback: UpdateCallback?
) : UpdateCallback {

    override fun onUpdateFinished() {
        timber.log.Timber.d("showPickUpLocation")
        with(activity) {
            // Without a map, nothing loads and callback is never called.
            if (draleTorAnnotationManager.hasMap()) {
                draleTorAnnotationManager.mapState.loadAnnotations(listOf(pickupLocation), null, callback)
            }
        }
    }
}
