/*
 * Whenever the occupant type dialog is dismissed, it runs the callback held by the given dialog
 * holder.
 */
package app.family.profile

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.profile.OccupantTypeActivity.OccupantTypeDialogHolder

class OccupantTypeDismissListener(private val holder: OccupantTypeDialogHolder): DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        holder.callback()
    }
}
