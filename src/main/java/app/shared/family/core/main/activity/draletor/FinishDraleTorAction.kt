package app.shared.family.core.main.activity.draletor

import app.location.tracking.PickUpAcceptDialog
import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity

/**
 * The pick-up map's "finish" menu item: asks for confirmation (PickUpAcceptDialog), whose accept
 * button marks the pick-up completed and closes the map.
 */
class FinishDraleTorAction(private val activity: DraleTorMapActivity) : Runnable {
    override fun run() {
        activity.dialog(PickUpAcceptDialog(activity))
    }
}
