/*
 * Shows a ranked list of profiles with their driving statistic, each row holding an avatar, the
 * name, a bar animated to the rounded driver score and that score as a percentage. Lists are
 * handed to ListAdapter and diffed by ProfileStatisticDiffCallback. Whatever pair sits at position
 * 0 is styled as first place, with its own text styles and bar drawable, and the row for this
 * device's own profile gets different avatar colors. The adapter does not sort, so the caller must
 * supply the order.
 */
package app.ui.lists

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.family.devicetracking.AvatarHelper
import app.family.devices.DeviceRepository
import app.ui.binding.CellDriveRankingBinding
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DriveStatistic
import com.dallenia.safepath.family.core.data.model.Profile
import kotlin.math.roundToInt

class DriveRankingAdapter(private val requestManager: RequestManager, deviceService: DeviceRepository)
    : ListAdapter<Pair<Profile, DriveStatistic>, RecyclerView.ViewHolder>(ProfileStatisticDiffCallback()) {

    /**
     * Fetched once when the adapter is created; every bind compares row profile ids against this
     * device's profile field.
     */
    private val ownDevice: Device = deviceService.get()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val profileStatistic = getItem(index)
        val rankingHolder = holder as RankingCell
        val isOwnProfile = ownDevice.profile == profileStatistic.first.id

        // First place comes from the position alone, not from comparing scores.
        val isRank1 = index == 0

        // The border color resource is chosen by isOwnProfile, so only the own profile's row
        // differs.
        rankingHolder.avatarImageView.borderColor = rankingHolder.avatarImageView.context.getColor(AvatarHelper.getTextSizeForState(isOwnProfile))
        val context = rankingHolder.avatarImageView.context
        // Loads the avatar from the profile's image URL, passing the name, the own-profile text
        // and alternate colors, and the ranking avatar size and title text size as dimensions.
        AvatarHelper.loadImage(
                context,
                rankingHolder.requestManager as? b.g.a.j,
                null,
                rankingHolder.avatarImageView,
                profileStatistic.first.name,
                profileStatistic.first.imageUrl,
                AvatarHelper.getTextColorForState(isOwnProfile),
                AvatarHelper.getAlternateColor(isOwnProfile),
                context.resources.getDimension(R.dimen.avatar_circle_ranking_size),
                context.resources.getDimension(R.dimen.text_title)
        )
        rankingHolder.nameTextView.text = profileStatistic.first.name
        // Both branches set a style because a recycled cell may still carry the other row's style.
        if(isRank1) rankingHolder.nameTextView.setTextAppearance(R.style.SafePath_Text_Caption2_ColorC)
        else rankingHolder.nameTextView.setTextAppearance(R.style.SafePath_Text_Caption_ColorE)


        // As with the text styles, the drawable is set on every bind so a recycled first-place bar
        // is reset.
        val progressDrawable = if (isRank1) R.drawable.shape_progress_bar_k else R.drawable.shape_progress_bar_d
        rankingHolder.rankingProgressBar.progressDrawable = rankingHolder.rankingProgressBar.context.getDrawable(progressDrawable)

        // Animates from the bar's current progress, so a recycled cell slides from its previous
        // score. A score of 87.6 rounds to 88 and is reached in 350 ms.
        ObjectAnimator.ofInt(
                rankingHolder.rankingProgressBar,
                "progress",
                rankingHolder.rankingProgressBar.progress,
                profileStatistic.second.driverScore.roundToInt())
                .setDuration(350)
                .start()
        // Uses the same rounded score as the bar, so 87.6 is shown through the percentage string
        // as 88.
        rankingHolder.rankingTextView.text =
                (rankingHolder.rankingTextView.context.getString(R.string.percentage, profileStatistic.second.driverScore.roundToInt()))
        if(isRank1) rankingHolder.rankingTextView.setTextAppearance(R.style.SafePath_Text_Body2_Menu_ColorC)
        else rankingHolder.rankingTextView.setTextAppearance(R.style.SafePath_Text_Body1_ColorE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Not attached to the parent here; RecyclerView adds the view itself.
        val binding = CellDriveRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RankingCell(binding, requestManager)
    }

    /**
     * Binding views are kept as fields, so each cell looks them up once rather than on every bind.
     */
    private class RankingCell(
            binding: CellDriveRankingBinding,
            val requestManager: RequestManager,
            val avatarImageView: CircularImageView = binding.avatarImageView,
            val nameTextView: TextView = binding.nameTextView,
            val rankingProgressBar: ProgressBar = binding.rankingProgressBar,
            val rankingTextView: TextView = binding.rankingTextView,
    ) : RecyclerView.ViewHolder(binding.root)
}

private class ProfileStatisticDiffCallback : DiffUtil.ItemCallback<Pair<Profile, DriveStatistic>>() {
    /**
     * Items count as the same only when both profile id and statistic match, so a profile whose
     * statistic changed is treated as a different item.
     */
    override fun areItemsTheSame(oldItem: Pair<Profile, DriveStatistic>, newItem: Pair<Profile, DriveStatistic>): Boolean =
            oldItem.first.id == newItem.first.id && oldItem.second == newItem.second

    /**
     * Contents match on id, name, image URL and statistic; other Profile fields do not trigger a
     * rebind.
     */
    override fun areContentsTheSame(oldItem: Pair<Profile, DriveStatistic>, newItem: Pair<Profile, DriveStatistic>): Boolean =
            oldItem.first.id == newItem.first.id &&
                    oldItem.first.name == newItem.first.name &&
                    oldItem.first.imageUrl == newItem.first.imageUrl &&
                    oldItem.second == newItem.second
}
