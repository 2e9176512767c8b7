package app.offtime.detail

import app.R
import b.a.a.d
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
): (d) -> d {
    /**
     * R.string.no gets no handler, so only R.string.yes leads to a save. The same dialog is
     * returned for chaining.
     */
    override fun invoke(dialog: d): d {
        d.n(dialog, R.string.create_off_time_overlap_title, null, 2)
        d.g(dialog, null, title, null, 4)
        d.k(dialog, R.string.no, null, null, 6)
        d.i(dialog, R.string.yes, null, ConfirmOverlapLambda(this), 2)
        return dialog
    }

}
