package app.family.parentalcontrol

import androidx.appcompat.widget.SwitchCompat
import app.resources.StringResources
import b.a.a.d
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity
import unnamed.ToggleSwitchAction

/**
 * Both button handlers get this object, so each one sees the activity, the enabled flag and the
 * switch it was built for.
 */
class BedTimeDialogSetup(
    @JvmField val activity: SetBedTimeSummaryActivity,
    @JvmField val enabled: Boolean,
    @JvmField val switchView: SwitchCompat
) : Function1<d, d> {

    // Button handlers are chosen by index: 0 for the positive button, 1 for the negative one.
    override fun invoke(dialogBuilder: d) = dialogBuilder.apply {
        m(StringResources.timelimits_are_you_sure, null)
        g(StringResources.dialog_title)
        k(StringResources.yes, null, ToggleSwitchAction(0, this@BedTimeDialogSetup))
        i(StringResources.no, null, ToggleSwitchAction(1, this@BedTimeDialogSetup))
    }
}
