/*
 * Shows the drive score card of the child dashboard and opens the drive score screen from its
 * see-all text. The constructor wires the click listener once. Bind then switches the card, by the
 * item's state, between a score view with a colored subtitle and animated progress circle and a
 * plain description. The click handler must be a ChildDashboardFragment, because the nested
 * listener casts it to reach the profile and the activity.
 */
package app.dashboard.child

import android.animation.Animator
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import app.resources.StringResources
import app.resources.StyleIds
import app.dashboard.timelimit.ChildDashboardFragment
import app.family.devicetracking.ScoreViewUtils
import app.ui.binding.CellDriveScoreCardBinding
import com.dallenia.safepath.family.core.activity.drive.DriveScoreActivity
import com.dallenia.safepath.family.core.data.model.dashboard.ChildDashboardItem
import com.dallenia.safepath.family.core.data.model.dashboard.DriveScoreDashboardItem

class DriveScoreViewHolder(
    private val binding: CellDriveScoreCardBinding,
    clickHandler: DriveScoreClickHandler?
) : DashboardItemViewHolder(binding.root) {

    /**
     * Declares no members; the listener casts the handler to ChildDashboardFragment to reach its
     * profile and activity.
     */
    interface DriveScoreClickHandler

    class DriveScoreClickListener(private val host: DriveScoreClickHandler?) : View.OnClickListener {

        override fun onClick(view: View) {
            host?.let {
                it as ChildDashboardFragment
                val profile = it.profileViewModel.getProfile()
                // Does nothing while the fragment is detached or no profile is loaded; the profile
                // id goes to the new screen under EXTRA_PROFILE_ID.
                if (it.activity != null && profile != null) {
                    val intent = Intent(it.activity, DriveScoreActivity::class.java).apply {
                        putExtra("EXTRA_PROFILE_ID", profile.id)
                    }
                    it.activity!!.startActivity(intent)
                }
            }
        }
    }

    init {
        // Only the see-all text opens the drive score screen, not the whole card.
        binding.seeAllTextView.setOnClickListener(DriveScoreClickListener(clickHandler))
    }

    override fun bind(childDashboardItem: ChildDashboardItem) {
        with(childDashboardItem as DriveScoreDashboardItem) {
            // Today's score is shown only for the state with ordinal 1
            when (childDashboardItem.state.ordinal) {
                1 -> {
                    binding.todayDriveScoreGroup.isVisible = true
                    binding.descriptionTextView.isVisible = false

                    // The color resource is the second member of the pair that
                    // ScoreViewUtils.getScoreStyles returns for this score.
                    binding.scoreSubDescriptionTextView.setTextColor(
                        binding.root.context.getColor(
                            ScoreViewUtils.getScoreStyles(driveScore).second
                        )
                    )
                    binding.scoreSubDescriptionTextView.text = binding.root.context.getString(
                        when {
                            // Each band includes its upper bound: 50 or less is try harder, 51 to
                            // 75 is not bad, and above 75 is excellent, so a score of 60 gets the
                            // not-bad subtitle.
                            driveScore <= 50 ->
                                StringResources.drive_score_subtitle_try_harder
                            driveScore <= 75 ->
                                StringResources.drive_score_subtitle_not_bad
                            else ->
                                StringResources.drive_score_subtitle_excellent
                        }
                    )

                    val animator: Animator? = ScoreViewUtils.createCircleAnimator(
                        binding.scoreProgressBar,
                        binding.scoreProgressTextView,
                        driveScore.toDouble(),
                        StyleIds.SafePath_Text_Headline_Large_ColorC,
                        StyleIds.SafePath_Text_Subtitle_ColorC
                    )
                    // The animator may be null, and then nothing animates; each bind in this state
                    // starts a new animation.
                    animator?.start()
                }
                else -> {
                    // Every other state hides the score group and shows the description, so a
                    // recycled holder drops any score it showed before.
                    binding.todayDriveScoreGroup.isVisible = false
                    binding.descriptionTextView.isVisible = true
                }
            }
        }
    }
}
