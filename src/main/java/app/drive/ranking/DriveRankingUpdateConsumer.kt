/*
 * Turns one ranking result into fragment UI: more than one profile fills the title and list, and
 * anything else shows the empty state.
 */
package app.drive.ranking

import android.view.View
import app.resources.StringResources
import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.DriveStatistic
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Consumer
import java.time.temporal.ChronoUnit

internal class DriveRankingUpdateConsumer<T : List<Pair<Profile, DriveStatistic>>>(
        private val fragment: DriveRankingFragment,
        private val timeUnit: ChronoUnit
) : Consumer<T> {

    override fun accept(t: T) {
        when {
            // A single entry counts as empty: a list with one profile shows the empty state, not a
            // one-row ranking.
            t.size > 1 -> fragment.binding.apply {
                toolbarButtonGroup.visibility = View.VISIBLE
                alertStateButtonGroup.visibility = View.GONE
                // The title names the first profile in the list; MONTHS picks the month title, and
                // every other unit, including the fragment's DAYS default, picks the week title.
                textView.text = DeviceUtils.fromHtml(fragment
                        .getString(when (timeUnit) {
                            ChronoUnit.MONTHS -> StringResources.drive_ranking_title_month
                            else -> StringResources.drive_ranking_title_week
                        }, t.first().first.name))
                fragment.driveRankingAdapter.submitList(t)
            }
            else -> fragment.showEmptyState()
        }
    }
}
