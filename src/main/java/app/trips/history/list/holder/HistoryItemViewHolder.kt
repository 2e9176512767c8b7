/*
 * Timeline holder for an avatar-and-subtitle row that keeps its binding, history builder, image
 * loader and optional handler for the binding code, and takes its fade-in and line behaviour from
 * TimelineViewHolder.
 */
package app.trips.history.list.holder

import app.ui.binding.AvatarSubtitleBinding
import app.family.devicetracking.FamilyHistoryBuilder
import app.history.slider.ItemActionHandler
import com.bumptech.glide.RequestManager

class HistoryItemViewHolder(val binding: AvatarSubtitleBinding, horizontalPadding: Int, val historyHelper: FamilyHistoryBuilder, val requestManager: RequestManager, val listener: ItemActionHandler?) : TimelineViewHolder(binding, horizontalPadding) {
}
