/*
 * Supplies the cards of a dashboard list, where each ChildDashboardItem in a_4.f is drawn by a
 * card chosen from its ViewType ordinal. onCreateViewHolder inflates the layout for that ordinal
 * and looks up every required child view. It wraps those views in a binding and hands it, with the
 * shared adapters and listeners held in this class's fields, to the matching view holder. Both
 * onBindViewHolder overloads then pass the item at the position to that holder's bind. Bedtime and
 * off-time holders are also recorded in the public offTimeHolders map, together with the end time
 * of the item they last showed. DashboardDiffCallback gives the base class v its item comparisons,
 * based on view type and equality.
 */
package app.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutIds
import app.resources.ViewIds
import app.dashboard.timelimit.OffTimeDashboardViewModel
import app.dashboard.child.ChildProfileViewHolder
import app.dashboard.child.DashboardItemViewHolder
import app.dashboard.child.DriveScoreViewHolder
import app.dashboard.child.FamilyMapViewHolder
import app.dashboard.child.InternetUsageViewHolder
import app.dashboard.child.OffTimeViewHolder
import app.dashboard.child.RewardsDashboardViewHolder
import app.dashboard.child.TimeLimitViewHolder
import app.dashboard.child.TimeLimitsDashboardViewHolder
import app.history.slider.HistorySliderAdapter
import ui.dashboard.rewards.RewardsAdapterVariant
import app.ui.binding.CellBedtimeCardViewBinding
import app.ui.binding.CellDriveScoreCardBinding
import app.ui.binding.CellHistoryCardBinding
import app.ui.binding.CellInfoCardBinding
import app.ui.binding.CellInternetUsageCardBinding
import app.ui.binding.CellMapCardBinding
import app.ui.binding.CellRewardsCardBinding
import app.ui.binding.CellTimelimitCardBinding
import app.ui.binding.UsageItemBinding
import b.g.a.j
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.component.CircleStrokeView
import com.dallenia.safepath.family.core.data.model.dashboard.ChildDashboardItem
import com.dallenia.safepath.family.core.data.model.dashboard.OffTimeDashboardItem
import com.dallenia.safepath.family.core.data.model.dashboard.ViewType
import java.time.Duration
import java.time.LocalDateTime
import s2.w.e.n
import s2.w.e.v

/**
 * Constructor values are shared by every holder the adapter creates. requestManager goes to the
 * info, off-time, rewards and internet-usage holders, and dashboardViewModel to most cards. The
 * three adapters each back one nested card list, so all holders of that card type reuse the same
 * adapter instance. dashboardViewModel is a var, but only its value at holder creation reaches a
 * holder.
 */
class DashboardAdapter(
    val requestManager: j,
    var dashboardViewModel: OffTimeDashboardViewModel,
    val fragmentRewardsAdapter: RewardsAdapterVariant,
    val internetUsageAdapter: InternetUsageAdapter,
    val childTimeLimitAdapter: ChildTimeLimitAdapter
) : v<ChildDashboardItem, RecyclerView.ViewHolder>(DashboardDiffCallback()) {

    /**
     * Bound bedtime and off-time holders must implement this, because bindItemToHolder casts every
     * holder bound to a BEDTIME or OFFTIME item to this type. A holder for those items that does
     * not implement it fails with ClassCastException at bind.
     */
    interface DurationListener {
        fun onDurationSelected(duration: Duration)
    }

    // Bedtime and off-time holders, with the end time of the item last bound to each
    val offTimeHolders = mutableMapOf<ViewType, Pair<DurationListener, LocalDateTime?>>()

    /**
     * Every listener and callback field is read only inside onCreateViewHolder and passed into
     * holder constructors. They must therefore be assigned before the list first creates holders.
     * A later assignment does not reach existing holders, which keep the value, possibly null,
     * they were built with.
     */
    var checkinListener: ChildProfileViewHolder.CheckInCallback? = null
    var checkinCallback: ChildProfileViewHolder.FamilyAlertCallback? = null
    var offTimeListener: OffTimeViewHolder.CountdownListener? = null
    /**
     * Handed both to off-time holders and to the internet-usage holder.
     */
    var offTimeNameListener: OffTimeViewHolder.OffTimeClickHandler? = null
    var historyListener: TimeLimitViewHolder.TimeLimitActionListener? = null
    var mapListener: FamilyMapViewHolder.FamilyMapClickHandler? = null
    var mapCallback: FamilyMapViewHolder.FamilyMapLoadListener? = null
    /**
     * Passed to the history card's TimeLimitViewHolder, together with historyListener.
     */
    var historyCallbacks: HistorySliderAdapter? = null
    var timeLimitListener: TimeLimitsDashboardViewHolder.TimeLimitsCallback? = null
    var rewardsListener: RewardsDashboardViewHolder.RewardsCallback? = null
    var driveScoreListener: DriveScoreViewHolder.DriveScoreClickHandler? = null

    /**
     * Sized from a_4.f, the same list that getItemId, getItemViewType and bindItemToHolder index,
     * so each position from 0 to size minus 1 maps to one item there.
     */
    override fun getItemCount() = a_4.f.size

    /**
     * Uses the view type ordinal as the stable id, so ids are distinct only while each ViewType
     * appears at most once in the list. For example, an item of ordinal 3 always gets id 3,
     * wherever it sits.
     */
    override fun getItemId(position: Int) = a_4.f[position].viewType.ordinal.toLong()

    /**
     * Returns the ordinal that onCreateViewHolder turns back into a ViewType through
     * ViewType.values(). The values returned here must stay within the ordinals 0 to 8 that method
     * handles.
     */
    override fun getItemViewType(position: Int) = a_4.f[position].viewType.ordinal

    /**
     * Shared by both onBindViewHolder overloads. For BEDTIME and OFFTIME items it first records
     * the holder and the item's endDateTime in offTimeHolders, then delegates drawing to
     * holder.bind. The casts assume such items are OffTimeDashboardItem instances and their holder
     * is a DurationListener; otherwise ClassCastException is thrown before bind runs.
     */
    private fun bindItemToHolder(holder: DashboardItemViewHolder, position: Int) {
        val item = a_4.f[position]
        when (item.viewType) {
            // Overwrites the null end time stored at creation, so after each bind the map holds
            // the end time of the item last shown for that type.
            ViewType.BEDTIME, ViewType.OFFTIME ->  offTimeHolders[item.viewType] = Pair(holder as DurationListener, (item as OffTimeDashboardItem).endDateTime)
            else -> Unit
        }
        // Runs for every view type, including the two recorded above.
        holder.bind(item)
    }

    /**
     * The cast requires every holder from onCreateViewHolder to be a DashboardItemViewHolder; any
     * other holder fails with ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemToHolder(holder as DashboardItemViewHolder, position)
    }

    /**
     * Builds a holder for one view type, where the int is the ordinal from getItemViewType.
     * ViewType.values()[viewType] throws ArrayIndexOutOfBoundsException for a value outside the
     * enum, and an ordinal above 8 reaches the else branch and throws
     * NoWhenBranchMatchedException. Each branch inflates its layout without attaching it to
     * parent, since the RecyclerView attaches it itself, then resolves each required child by id
     * and builds the binding by hand.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val type = ViewType.values()[viewType]
        // Branches on the ordinal, not on the enum constant, so reordering ViewType constants
        // changes which layout and holder each type gets.
        when (type.ordinal) {
            0 -> {
                // Ordinal 0 is the info card, with avatar, check-in, family alert and device,
                // filter and status rows.
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_info_card, parent, false)
                // Each lookup uses ?: throw, so a layout lacking the id fails at creation with a
                // NullPointerException naming the missing resource, instead of failing later
                // during bind.
                val avatarImageView = view.findViewById<CircularImageView>(ViewIds.avatar_image_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.avatar_image_view))
                // Assumes the inflated root of this layout is a LinearLayout; any other root type
                // throws ClassCastException. The root is passed twice into the binding below: once
                // as the root and once for a second view slot.
                val rootLayout = view as LinearLayout
                val checkinButton = view.findViewById<FloatingActionButton>(ViewIds.dashboard_checkin_button)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.dashboard_checkin_button))
                val checkinText = view.findViewById<TextView>(ViewIds.dashboard_checkin_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.dashboard_checkin_text))
                val familyAlertButton = view.findViewById<ImageView>(ViewIds.dashboard_family_alert_button)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.dashboard_family_alert_button))
                val familyAlertText = view.findViewById<TextView>(ViewIds.dashboard_family_alert_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.dashboard_family_alert_text))
                val deviceNameTextView = view.findViewById<TextView>(ViewIds.device_name_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.device_name_text_view))
                val devicesImageView = view.findViewById<ImageView>(ViewIds.devices_dashboard_image_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.devices_dashboard_image_view))
                val devicesTextView = view.findViewById<TextView>(ViewIds.devices_dashboard_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.devices_dashboard_text_view))
                val devicesValueTextView = view.findViewById<TextView>(ViewIds.devices_dashboard_value_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.devices_dashboard_value_text_view))
                val filterImageView = view.findViewById<ImageView>(ViewIds.filter_dashboard_image_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.filter_dashboard_image_view))
                val filterTextView = view.findViewById<TextView>(ViewIds.filter_dashboard_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.filter_dashboard_text_view))
                val filterValueTextView = view.findViewById<TextView>(ViewIds.filter_dashboard_value_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.filter_dashboard_value_text_view))
                val infoCardActionView = view.findViewById<ConstraintLayout>(ViewIds.info_card_action_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.info_card_action_view))
                val infoCardView = view.findViewById<ConstraintLayout>(ViewIds.info_card_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.info_card_view))
                val nameTextView = view.findViewById<TextView>(ViewIds.name_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.name_text_view))
                val statusImageView = view.findViewById<ImageView>(ViewIds.status_dashboard_image_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.status_dashboard_image_view))
                val statusTextView = view.findViewById<TextView>(ViewIds.status_dashboard_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.status_dashboard_text_view))
                val statusValueTextView = view.findViewById<TextView>(ViewIds.status_dashboard_value_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.status_dashboard_value_text_view))
                // Arguments are positional, so their order must match the binding constructor's
                // parameter order. Swapping two views of the same type would still compile but
                // wire the wrong views.
                val binding = CellInfoCardBinding(
                    rootLayout, avatarImageView, rootLayout, checkinButton,
                    checkinText, familyAlertButton, familyAlertText, deviceNameTextView, devicesImageView,
                    devicesTextView, devicesValueTextView, filterImageView, filterTextView, filterValueTextView,
                    infoCardActionView, infoCardView, nameTextView, statusImageView,
                    statusTextView, statusValueTextView
                )
                // Receives the values that checkinListener and checkinCallback hold at this
                // moment.
                return ChildProfileViewHolder(
                    binding,
                    requestManager,
                    dashboardViewModel,
                    checkinListener,
                    checkinCallback
                )
            }

            // Ordinal 1 is the map card. The guideline is looked up here only to fill its slot in
            // the binding.
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_map_card, parent, false)
                val bottomMapGuideline = view.findViewById<Guideline>(ViewIds.bottom_map_guideline)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.bottom_map_guideline))
                val moreTextView = view.findViewById<TextView>(ViewIds.dashboard_more_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.dashboard_more_text_view))
                val mapImageView = view.findViewById<ImageView>(ViewIds.map_image_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.map_image_view))
                val mapTextView = view.findViewById<TextView>(ViewIds.map_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.map_text_view))
                // The root fills both the first and the last slot of the binding.
                val rootLayout = view as ConstraintLayout
                val binding = CellMapCardBinding(rootLayout, bottomMapGuideline, moreTextView, mapImageView, mapTextView, rootLayout)
                return FamilyMapViewHolder(
                    binding,
                    mapListener,
                    mapCallback
                )
            }

            // Ordinal 2 is the drive score card, with a CircleStrokeView for the score and a Group
            // covering today's score views.
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_drive_score_card, parent, false)
                val descriptionTextView = view.findViewById<TextView>(ViewIds.description_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.description_text_view))
                val scoreDescriptionTextView = view.findViewById<TextView>(ViewIds.score_description_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.score_description_text_view))
                val scoreProgressBar = view.findViewById<CircleStrokeView>(ViewIds.score_progress_bar)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.score_progress_bar))
                val scoreProgressTextView = view.findViewById<TextView>(ViewIds.score_progress_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.score_progress_text_view))
                val scoreSubDescriptionTextView = view.findViewById<TextView>(ViewIds.score_sub_description_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.score_sub_description_text_view))
                val seeAllTextView = view.findViewById<TextView>(ViewIds.see_all_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.see_all_text_view))
                val smallImageView = view.findViewById<ImageView>(ViewIds.small_image_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.small_image_view))
                val titleTextView = view.findViewById<TextView>(ViewIds.title_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.title_text_view))
                val todayDriveScoreGroup = view.findViewById<Group>(ViewIds.today_drive_score_group)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.today_drive_score_group))
                val rootLayout = view as ConstraintLayout
                val binding = CellDriveScoreCardBinding(
                    rootLayout, descriptionTextView, scoreDescriptionTextView, scoreProgressBar,
                    scoreProgressTextView, scoreSubDescriptionTextView, seeAllTextView, smallImageView,
                    titleTextView, todayDriveScoreGroup
                )
                // Gets only the binding and driveScoreListener; unlike most cards, it takes no
                // view model or request manager.
                return DriveScoreViewHolder(
                    binding,
                    driveScoreListener,
                )
            }

            // Ordinal 3 is the time-limit card. Its RecyclerView goes to
            // TimeLimitsDashboardViewHolder with the shared childTimeLimitAdapter, so every holder
            // of this type uses the same adapter instance.
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_timelimit_card, parent, false)
                val descriptionTextView = view.findViewById<TextView>(ViewIds.description_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.description_text_view))
                val recyclerView = view.findViewById<RecyclerView>(ViewIds.recycler_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.recycler_view))
                val rootLayout = view as ConstraintLayout
                val binding = CellTimelimitCardBinding(rootLayout, descriptionTextView, recyclerView)
                return TimeLimitsDashboardViewHolder(
                    binding,
                    childTimeLimitAdapter,
                    dashboardViewModel,
                    timeLimitListener
                )
            }

            // Ordinals 4 and 5 share one layout and one holder class. RecyclerView pools holders
            // by view type, so each of the two types still gets its own OffTimeViewHolder
            // instances.
            4, 5 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_bedtime_card_view, parent, false)
                val bedtimeConstraintView = view.findViewById<ConstraintLayout>(ViewIds.bedtime_constraint_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.bedtime_constraint_view))
                val rootLayout = view as ConstraintLayout
                val descriptionTextView = view.findViewById<TextView>(ViewIds.description_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.description_text_view))
                val hoursLabelTextView = view.findViewById<TextView>(ViewIds.hours_label_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.hours_label_text_view))
                val hoursSeparator = view.findViewById<TextView>(ViewIds.hours_separator)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.hours_separator))
                val hoursTextView = view.findViewById<TextView>(ViewIds.hours_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.hours_text_view))
                val minsLabelTextView = view.findViewById<TextView>(ViewIds.mins_label_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.mins_label_text_view))
                val minsSeparator = view.findViewById<TextView>(ViewIds.mins_separator)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.mins_separator))
                val minutesTextView = view.findViewById<TextView>(ViewIds.minutes_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.minutes_text_view))
                val offTimeGroup = view.findViewById<Group>(ViewIds.offtime_group)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.offtime_group))
                val offTimeName = view.findViewById<TextView>(ViewIds.offtime_name)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.offtime_name))
                val offTimeTime = view.findViewById<TextView>(ViewIds.offtime_time)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.offtime_time))
                val secondsTextView = view.findViewById<TextView>(ViewIds.seconds_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.seconds_text_view))
                val secsLabelTextView = view.findViewById<TextView>(ViewIds.secs_label_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.secs_label_text_view))
                // As in the info card, the root view is passed for two slots.
                val binding = CellBedtimeCardViewBinding(
                    rootLayout, bedtimeConstraintView, rootLayout, descriptionTextView,
                    hoursLabelTextView, hoursSeparator, hoursTextView, minsLabelTextView, minsSeparator,
                    minutesTextView, offTimeGroup, offTimeName, offTimeTime, secondsTextView,
                    secsLabelTextView
                )
                // offTimeListener and offTimeNameListener are captured here with their current
                // values.
                return OffTimeViewHolder(
                    requestManager,
                    binding,
                    dashboardViewModel,
                    offTimeListener,
                    offTimeNameListener
                ).also {
                    // Registers the new holder under its type with no end time yet;
                    // bindItemToHolder fills in the time once an item is bound. This assignment
                    // only compiles because OffTimeViewHolder is a DurationListener.
                    offTimeHolders[type] = Pair(it, null)
                }
            }

            // Ordinal 6 is the rewards card. fragmentRewardsAdapter is shared by every rewards
            // holder.
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_rewards_card, parent, false)
                val descriptionTextView = view.findViewById<TextView>(ViewIds.description_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.description_text_view))
                val rewardsRecyclerView = view.findViewById<RecyclerView>(ViewIds.rewards_recycler_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rewards_recycler_view))
                val rootLayout = view as ConstraintLayout
                val binding = CellRewardsCardBinding(rootLayout, descriptionTextView, rewardsRecyclerView)
                return RewardsDashboardViewHolder(
                    requestManager,
                    binding,
                    dashboardViewModel,
                    fragmentRewardsAdapter,
                    rewardsListener
                )
            }

            // Ordinal 7 is the internet usage card.
            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_internet_usage_card, parent, false)
                val descriptionTextView = view.findViewById<TextView>(ViewIds.description_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.description_text_view))
                val internetUsageRecyclerView = view.findViewById<RecyclerView>(ViewIds.internet_usage_recycler_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.internet_usage_recycler_view))
                val regularViewGroup = view.findViewById<Group>(ViewIds.regualr_view_group)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.regualr_view_group))
                // total_time is found as a plain View and wrapped by UsageItemBinding.bind. The
                // resulting binding is nested inside the card's binding.
                val totalTime = view.findViewById<View>(ViewIds.total_time)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.total_time))
                val totalTimeBinding = UsageItemBinding.bind(totalTime)
                val rootLayout = view as ConstraintLayout
                val binding = CellInternetUsageCardBinding(rootLayout, descriptionTextView, internetUsageRecyclerView, regularViewGroup, totalTimeBinding)
                // Receives offTimeNameListener, the same handler given to the off-time holders.
                return InternetUsageViewHolder(
                    binding,
                    requestManager,
                    internetUsageAdapter,
                    dashboardViewModel,
                    offTimeNameListener
                )
            }

            // Ordinal 8 is the history card; its root must be a LinearLayout.
            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_history_card, parent, false)
                val button = view.findViewById<ConstraintLayout>(ViewIds.button)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.button))
                val moreTextView = view.findViewById<TextView>(ViewIds.dashboard_more_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.dashboard_more_text_view))
                val historyImageView = view.findViewById<ImageView>(ViewIds.history_image_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.history_image_view))
                val recyclerView = view.findViewById<RecyclerView>(ViewIds.recycler_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.recycler_view))
                val smallImageView = view.findViewById<ImageView>(ViewIds.small_image_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.small_image_view))
                val titleTextView = view.findViewById<TextView>(ViewIds.title_text_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.title_text_view))
                val rootLayout = view as LinearLayout
                val binding = CellHistoryCardBinding(rootLayout, button, moreTextView, historyImageView, recyclerView, smallImageView, titleTextView)
                // historyCallbacks and historyListener are passed as they stand at creation.
                return TimeLimitViewHolder(binding, historyCallbacks, historyListener)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Payloads are ignored, so a partial-update request does a full rebind through
     * bindItemToHolder. That includes refreshing offTimeHolders and calling bind again.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindItemToHolder(holder as DashboardItemViewHolder, position)
    }

    /**
     * Item comparison used by the base class v. Both overrides come down to equals on
     * ChildDashboardItem, so a change in any compared field makes two items unequal.
     */
    class DashboardDiffCallback : n.d<ChildDashboardItem>() {
        override fun a(
            oldItem: ChildDashboardItem,
            newItem: ChildDashboardItem
        ): Boolean {
            // a returns false early when view types differ, without calling equals. For example,
            // two items of ordinal 4 with equal fields give true, while a change of type gives
            // false.
            return if (newItem.viewType == oldItem.viewType) {
                when (newItem.viewType.ordinal) {
                    // Lists every ordinal from 0 to 8 with the same result, so for these types
                    // this is plain equality. A same-type pair with ordinal 9 or more throws
                    // NoWhenBranchMatchedException instead.
                    0, 1, 2, 3, 4, 5, 6, 7, 8 -> oldItem == newItem
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                false
            }
        }

        /**
         * Plain equals with no view type check, so two items of different types match here only if
         * their equals says so.
         */
        override fun b(
            oldItem: ChildDashboardItem,
            newItem: ChildDashboardItem
        ): Boolean = oldItem == newItem
    }
}
