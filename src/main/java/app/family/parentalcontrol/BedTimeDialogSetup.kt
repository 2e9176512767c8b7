/*
 * Configures a MaterialDialog that asks the user to confirm a bed-time change, setting its title
 * and message and binding the yes and no buttons to ToggleSwitchAction. Each handler gets a button
 * index and this setup object, which carries the activity, the enabled flag and the switch view.
 */
package app.family.parentalcontrol

import androidx.appcompat.widget.SwitchCompat
import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity
import unnamed.ToggleSwitchAction

class BedTimeDialogSetup(
    @JvmField val activity: SetBedTimeSummaryActivity,
    @JvmField val enabled: Boolean,
    @JvmField val switchView: SwitchCompat
) : x2.o.b.l<MaterialDialog, MaterialDialog> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as MaterialDialog)


    // Button handlers are chosen by index: 0 for the positive button, 1 for the negative one.
    override fun invoke(dialogBuilder: MaterialDialog) = dialogBuilder.apply {
        title(StringResources.timelimits_are_you_sure, null)
        message(StringResources.dialog_title)
        // The lambda parameter is the dialog whose button was pressed, and it is forwarded to the
        // action.
        positiveButton(StringResources.yes) { ToggleSwitchAction(0, this@BedTimeDialogSetup)(it) }
        negativeButton(StringResources.no) { ToggleSwitchAction(1, this@BedTimeDialogSetup)(it) }
    }
}
