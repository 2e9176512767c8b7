/*
 * Configures the overlap warning dialog; confirming hands this object to ConfirmOverlapLambda,
 * which saves the off time from its message, start, end and days fields.
 */
package app.offtime.detail

import app.R
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity
import java.time.LocalTime

/**
 * Alert dialog confirmation when the user tries to save which intersects with existing schedule.
 */
class OverlapDialogLambda(
    val activity: OffTimeDetailsActivity,
    val title: String,
    val message: CharSequence,
    val start: LocalTime,
    val end: LocalTime,
    val days: List<java.time.DayOfWeek>
): (MaterialDialog) -> MaterialDialog {
    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        dialog.title(R.string.create_off_time_overlap_title)
        // The title property is shown as the body text, while the heading comes from a string
        // resource.
        dialog.message(null, title)
        dialog.negativeButton(R.string.no)
        dialog.positiveButton(R.string.yes, click = ConfirmOverlapLambda(this))
        return dialog
    }

}
