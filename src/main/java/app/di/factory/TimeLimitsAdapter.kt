/*
 * Shows a profile's time-limit and bedtime rows in a RecyclerView, one of which at a time can open
 * an inline NumberPicker. The rows are RewardsWrapper objects held in a list, plus a
 * key-to-wrapper map used to look up parent categories and the "all" row. A click records which
 * row to close and which to open, then calls notifyItemChanged; onBindViewHolder reads those
 * markers, shows or hides each picker and tracks the open row. Picker changes return through
 * onValueChanged into setLimit for limit rows or applyOffTime for bedtime rows, which update the
 * wrapper and tell the ItemListener whether to expand. A long press starts an edit mode in which
 * taps toggle markForDelete, and updateData must run before binding because profile is lateinit.
 */
package app.di.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.CheckBoxTextBinding
import app.ui.binding.CircularAvatarBinding
import app.ui.binding.ContentDetailBinding
import app.ui.binding.LabelAvatarBinding
import app.ui.binding.TimeLimitBinding
import app.ui.binding.TimeLimitsSectionBinding
import app.ui.util.WearHelper

import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeExtension

import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime

import kotlin.math.max

/**
 * Implements BaseTimeLimitViewHolder.Callback, so every holder reports toggles, picker changes,
 * clicks and picker openings back to this adapter; subclasses only supply getAvailableMinutes.
 */
abstract class TimeLimitsAdapter(
    val activity: s2.b.k.f, val requestManager: b.g.a.j
)
    :RecyclerView.Adapter<RecyclerView.ViewHolder>(), BaseTimeLimitViewHolder.Callback
{
    // Passed into each TimeLimitPickerHolder when it is created, so changing it later only affects
    // holders created afterwards.
    var selectedCategory: String? = null
    var categoryType = 0
    // Set by updateData; binding a view type 1 or 2 row before that throws on this lateinit
    // access.
    lateinit var profile: Profile
    // Chooses between OffTimeViewHolder and OffTimeToggleViewHolder for view type 6, allows
    // long-press edit mode, and lets onValueChanged raise isRewardValueChanged.
    var enabled: Boolean = false
    var listener: ItemListener? = null
    var callback: SelectionListener? = null

    // Changed only through setEditMode.
    var isEditEnabled: Boolean = false
    val layoutInflater: LayoutInflater = activity.layoutInflater
    // Row data indexed by adapter position; updateData appends to it without clearing.
    val list = mutableListOf<RewardsWrapper>()
    // Read only by onItemLongClick; while false, a long press never starts edit mode.
    var isOnClickEnabled: Boolean = true
    // Looked up by findParentCategory through a category's mainCategory, and under the "all" key
    // when bounding a limit picker.
    var itemsMap: HashMap<String, RewardsWrapper> = hashMapOf()
    // Row whose picker is currently shown; set in onBindViewHolder when a selectedPosition row is
    // bound.
    var pickerVisiblePosition = RecyclerView.NO_POSITION
    // Row whose picker should open on its next bind; onBindViewHolder resets it to NO_POSITION
    // once it has been handled.
    var selectedPosition = RecyclerView.NO_POSITION
    // Row whose picker should close on its next bind; also reset to NO_POSITION by
    // onBindViewHolder.
    var lastPosition = RecyclerView.NO_POSITION

    // A 16 dp margin in pixels, passed to ItemListener.scrollTo when a picker opens.
    var swipeArea =
        WearHelper.dpToPx(activity.applicationContext, 16.0f).toInt()

    // When checked, stores one extension dated today whose start holds the whole span from
    // item.start to item.end. If end is earlier than start, the span crosses midnight and end is
    // dated tomorrow: 21:00 to 07:00 gives 10 hours, where Duration.between on the two LocalTimes
    // would give minus 14 hours. Unchecking clears the extensions, and both cases collapse the
    // listener.
    override fun onToggled(holder: BaseTimeLimitViewHolder, isChecked: Boolean) {

        val item = list[holder.adapterPosition]

        if (isChecked) {
            val extensions = mutableListOf<ProfileOffTimeExtension>()
            val extension = ProfileOffTimeExtension()
            extension.start = if (item.end?.isBefore(item.start) == true)
                Duration.between(
                    item.start?.atDate(LocalDate.now()),
                    item.end?.atDate(LocalDate.now().plusDays(1)),
                ) else Duration.between(item.start, item.end)
            extension.date = LocalDate.now()
            extensions.add(extension)
            item.extensions = extensions
        } else item.extensions = null

        item.isOffTimeSelected = isChecked
        listener?.let {
            it.setExpanded(false)
        }
    }

    // For a TimeLimitPickerHolder the value is used as minutes (onPickerOpened passes rewardMax
    // directly). For other holders it goes to applyOffTime as a count of 15-minute steps.
    override fun onValueChanged(viewHolder: BaseTimeLimitViewHolder, value: Int) {

        val item = list[viewHolder.adapterPosition]

        // Only ever sets the flag to true here; the later setLimit or applyOffTime call may
        // overwrite it.
        if (enabled) item.isRewardValueChanged = true

        when (viewHolder) {
            is TimeLimitPickerHolder -> setLimit(item, value)

            else -> applyOffTime(item, value)
        }

        // Redraws the holder in place; no notifyItemChanged is issued, so the picker state
        // handling in onBindViewHolder does not run.
        viewHolder.refresh(item)
    }

    // Works in two modes. While any row is marked, a tap toggles the mark on view types 5, 6 and 7
    // only, and clearing the last mark ends edit mode. Otherwise a tap opens that row's picker and
    // closes any other, and tapping the row whose picker is open closes it.
    override fun onItemClick(view: View, viewHolder: BaseTimeLimitViewHolder) {

        if (list.any { it.markForDelete == true } == true) {
            val item = list[viewHolder.adapterPosition]

            // Only these view types can be marked for deletion
            if (item.viewType == 5
                || item.viewType == 6
                || item.viewType == 7
            ) {
                item.markForDelete = !item.markForDelete
                // setEditMode(false) already clears all marks and rebinds every row; otherwise the
                // host is told that the selection changed.
                if (list.none { it.markForDelete == true }) {
                    setEditMode(false)
                } else {
                    callback?.onSelectionChanged()
                }

                notifyItemChanged(viewHolder.adapterPosition)
            }

        } else {
            // Takes the tapped position from the holder stored in the view's tag.
            val holder = view.tag as RecyclerView.ViewHolder
            val position = holder.adapterPosition

            // Example: picker open at 3, tap on 5 gives lastPosition 3 and selectedPosition 5, and
            // both rows rebind. Tapping 3 again gives lastPosition 3 and selectedPosition
            // NO_POSITION, so only row 3 rebinds and closes.
            lastPosition = pickerVisiblePosition
            selectedPosition = if (pickerVisiblePosition != position) position
            else RecyclerView.NO_POSITION

            if (pickerVisiblePosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(pickerVisiblePosition)
            }
            if (selectedPosition != RecyclerView.NO_POSITION) {
                val item = list[holder.adapterPosition]
                // Seeds a default before opening. A bedtime row with no selection moves one step
                // (start plus 15 minutes). The "all" limit row with a zero reward gets 15 minutes,
                // or the available minutes if that is larger.
                when (holder) {
                    is TimeLimitViewHolder ->
                        if (item.currentlySelectedValue == null) {
                            applyOffTime(item, 1)
                        }
                    is TimeLimitPickerHolder ->
                        if (item.blockableId == "all"
                            && item.rewardTimeLimit == 0
                        ) {
                            setLimit(
                                item,
                                max(
                                    15,
                                    getAvailableMinutes(list, item)
                                )
                            )
                        }
                }
                notifyItemChanged(selectedPosition)
            }
        }
    }

    // A TimeLimitViewHolder gets a bedtime list: slot 0 is the no-reward label, then times from
    // start plus 15 minutes in 15-minute steps up to but not including end on the next day, then
    // the no-bedtime label. Example: 21:00 to 07:00 yields 21:15 through 06:45, which is 39 times
    // and 41 slots. Any other holder gets a limit picker bounded by available minutes and by
    // parent or total limits.
    override fun onPickerOpened(viewHolder: BaseTimeLimitViewHolder) {
        if (viewHolder is TimeLimitViewHolder) {
            val item = list[viewHolder.adapterPosition]

            val noReward = activity
                .getString(StringResources.profile_reward_bed_time_no_reward)
            val noBedTime = activity
                .getString(StringResources.profile_reward_bed_time_no_bedtime)

            val startTime = item.start
            val endTime = item.end

            if (startTime != null && endTime != null) {
                var current = startTime
                    .atDate(LocalDate.now())
                    .plusMinutes(15L)
                val end = endTime
                    .atDate(LocalDate.now().plusDays(1))

                // Filled only while the holder's timeOptions is empty, so later openings of the
                // same holder reuse the first list.
                if (viewHolder.timeOptions.isEmpty()) {
                    while (current.isBefore(end)) {
                        viewHolder.timeOptions.add(current.toLocalTime())
                        current = current.plusMinutes(15L)
                    }
                }

                // Two extra slots hold the no-reward and no-bedtime labels around the times.
                val outputSize = viewHolder.timeOptions.size + 2
                val finalOutput = arrayOfNulls<String>(outputSize)

                finalOutput[0] = noReward

                for ((index, time) in viewHolder.timeOptions.withIndex()) {
                    // Time i is shown at picker slot i + 1.
                    finalOutput[index + 1] = b.l.e.x.h
                        .n0(
                            viewHolder.binding.root.context,
                            time.hour,
                            time.minute
                        )
                }

                finalOutput[viewHolder.timeOptions.size + 1] = noBedTime

                // A selection that is missing, or equal to the first time, lands on slot 1; time k
                // > 0 lands on slot k + 1. This matches applyOffTime, which turns slot v into
                // start plus 15·v minutes.
                val currentSelection = item.currentlySelectedValue?.let {
                    viewHolder.timeOptions.indexOf(it)
                } ?: -1

                val selected = if (currentSelection != -1 && currentSelection != 0)
                    currentSelection + 1 else 1

                viewHolder.getTimePicker()?.let { picker ->

                    picker.displayedValues = null
                    picker.setOnValueChangedListener(null)

                    picker.minValue = 0
                    picker.maxValue = outputSize -1
                    picker.wrapSelectorWheel = false

                    picker.displayedValues = finalOutput
                    picker.value = selected

                    picker.setOnValueChangedListener(viewHolder.valueChangeListener)
                    // Keeps the picker's inner text field from taking focus.
                    picker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                }
            }
        }else{
            val item = list[viewHolder.adapterPosition]
            // The other rows are passed to getAvailableMinutes, so the item's own minutes are not
            // counted against it.
            val filteredList = list.filter { it != item }

            val availableMinutes = getAvailableMinutes(filteredList, item)

            // View type 5 uses the no-rewards label; the other types use the no-limit label.
            val noReward = if (item.viewType == 5) {
                activity.getString(StringResources.timelimits_time_no_rewards)
            } else {
                activity.getString(StringResources.timelimits_time_no_limit)
            }

            var maxText = ""

            // The top slot's label names the parent category. For view type 5 with no parent, it
            // uses the total-limit text, but only when an "all" row exists.
            if (item.blockableId != "all") {
                maxText = when (item.viewType) {
                    5 -> {
                        findParentCategory(item)?.let {
                            activity.getString(StringResources.timelimits_parent_category_limit, it.title.toString())
                        } ?: if (list.any { it.blockableId == "all" }) {
                            activity.getString(StringResources.timelimits_total_time_limit)
                        } else ""
                    }
                    else -> {
                        findParentCategory(item)?.let {
                            activity.getString(StringResources.timelimits_parent_category_limit, it.title.toString())
                        } ?: ""
                    }
                }
            }

            // Largest value the picker may offer; falls back to 720 minutes without a bounding limit
            var nonReachableMaxMins = item.category?.let {

                // The parent's limit plus reward, minus this item's set limit, floored at 0: a
                // parent at 120 + 30 with the item set to 60 gives 90. Without a parent, view
                // types 1 and 2 use the 720 cap. Other types use the "all" row's total when its
                // set limit is nonzero.
                findParentCategory(item)?.let {
                    max(
                        0,
                        (it.setTimeLimit + it.rewardTimeLimit) - item.setTimeLimit
                    )
                } ?: run {
                    if (item.viewType == 1 || item.viewType == 2) {
                        720 - item.setTimeLimit
                    } else {
                        val allItem = itemsMap["all"]
                        if (allItem != null && allItem.setTimeLimit != 0)
                            (allItem.setTimeLimit + allItem.rewardTimeLimit) - item.setTimeLimit
                        else
                            720 - item.setTimeLimit
                    }
                }

            } ?: 720 - item.setTimeLimit

            // Neither bound falls below availableMinutes. Example: available 30, cap 90, reward 0
            // gives a range of 30 to 90, and the reward is raised to 30.
            val pickerLimitMax = max(availableMinutes, nonReachableMaxMins)
            val rewardMax = max(availableMinutes, item.rewardTimeLimit)

            // Opening can change stored data: a reward below availableMinutes is raised and sent
            // through onValueChanged, which calls setLimit and refreshes the holder.
            if (list[viewHolder.adapterPosition].rewardTimeLimit != rewardMax){
                list[viewHolder.adapterPosition].rewardTimeLimit = rewardMax
                onValueChanged(viewHolder, rewardMax)
            }

            // The slice runs from the minuteValues entry equal to availableMinutes through the
            // entry equal to pickerLimitMax; inc() turns that last index into the exclusive end.
            // Both minute amounts must appear in minuteValues.
            val rewardValue = viewHolder.minuteValues
                .indexOf(availableMinutes)
            val maxValue = viewHolder.minuteValues
                .indexOf(pickerLimitMax)
                .inc()

            val pickerValues = viewHolder.minuteValues.copyOfRange(rewardValue, maxValue)
            val pickerLabels = viewHolder.minuteLabels.copyOfRange(rewardValue, maxValue)

            // Both are indices within the slice; maxMinValue is its last index.
            val newValue = pickerValues.indexOf(rewardMax)
            val maxMinValue = pickerValues.indexOf(pickerLimitMax)

            viewHolder.pickerValues = pickerValues

            // copyOfRange returned new arrays, so relabelling slot 0 or the top slot leaves the
            // holder's minuteLabels unchanged.
            if (noReward.isNotEmpty() && availableMinutes <= 0)
                pickerLabels[0] = noReward

            if (maxText.isNotEmpty())
                pickerLabels[maxMinValue] = maxText

            viewHolder.getTimePicker()?.let { picker ->
                picker.displayedValues = null
                picker.setOnValueChangedListener(null)

                picker.minValue = 0
                picker.maxValue = maxMinValue
                picker.wrapSelectorWheel = false

                picker.displayedValues = pickerLabels
                picker.value = newValue

                picker.setOnValueChangedListener(viewHolder.valueChangeListener)
                picker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
        }
    }

    // Starts edit mode only when enabled, clicks are allowed and edit mode is off. It marks the
    // pressed row and closes any open picker through lastPosition. It returns true only in that
    // case, so otherwise the press is not consumed.
    override fun onItemLongClick(view: View, viewHolder: BaseTimeLimitViewHolder): Boolean {
        if (enabled && isOnClickEnabled) {
            val item = list[viewHolder.adapterPosition]
            if (!isEditEnabled) {
                item.markForDelete = true
                notifyItemChanged(viewHolder.adapterPosition)
                setEditMode(true)
                if (pickerVisiblePosition != RecyclerView.NO_POSITION) {
                    lastPosition = pickerVisiblePosition
                    notifyItemChanged(pickerVisiblePosition)
                }
                return true
            }
        }

        return false
    }

    override fun getItemCount(): Int {
        return list.size;
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].viewType
    }

    // Turning edit mode on only sets the flag and notifies the host. Turning it off also clears
    // every mark and rebinds all rows.
    fun setEditMode(isEnabled: Boolean) {
        if (isEnabled) {
            isEditEnabled = isEnabled
            callback?.onEditStarted()
        } else {
            isEditEnabled = isEnabled
            list.forEach { it.markForDelete = false }
            notifyDataSetChanged()
            callback?.onEditEnded()
        }
    }

    // Returns null when mainCategory is null, empty or "None", or when itemsMap has no entry for
    // it.
    fun findParentCategory(item: RewardsWrapper): RewardsWrapper? {
        val mainCategory = item.category?.mainCategory
        return if (!mainCategory.isNullOrEmpty() && "None" != mainCategory) {
            itemsMap[mainCategory]
        } else null
    }

    // Inflates without attaching, leaving attachment to the RecyclerView.
    fun inflateView(layout: Int, parent: ViewGroup): View {
        return layoutInflater.inflate(layout, parent, false)
    }

    // The value counts 15-minute steps from item.start; 0 clears extensions and resets the
    // selection to start. Example: start 21:00 and value 6 give 22:30, stored as an extension of 1
    // h 30. Start 23:00 and value 8 give 01:00, which is before start, so the span is taken across
    // days as 2 h. When start or end is null nothing is stored, but the listener is still told.
    fun applyOffTime(item: RewardsWrapper, value: Int) {
        if (value == 0) {
            item.extensions = null
            item.currentlySelectedValue = item.start
        } else {

            val start = item.start
            val end = item.end
            if (start != null && end != null) {
                val now = LocalDate.now()

                val value = start.plusMinutes((value * 15).toLong())

                // Returning to the bedtime captured at bind clears the flag. This method never
                // sets it true; onValueChanged does that when enabled.
                if (value == item.originallySelectedBedtime) item.isRewardValueChanged = false

                val extensions = mutableListOf<ProfileOffTimeExtension>()
                val extension = ProfileOffTimeExtension()

                extension.start = if (value.isBefore(start))
                    Duration.between(
                        start.atDate(now),
                        value.atDate(now.plusDays(1)),
                    ) else Duration.between(start, value)

                extension.date = LocalDate.now()
                extensions.add(extension)
                item.extensions = extensions
                item.currentlySelectedValue = value
            }

        }
        listener?.let {
            // Uses the Int step count, so only step 0 collapses.
            it.setExpanded(value != 0)
        }
    }

    // First sets picker state by position, then binds by view type. The position checks run in
    // order: lastPosition, then selectedPosition, then pickerVisiblePosition. NO_POSITION never
    // matches a real position.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as BaseTimeLimitViewHolder
        val viewType = list[position].viewType
        val item = list[position]
        // Read by adapter position, while item uses the bind position.
        val viewHolderItem = list[viewHolder.adapterPosition]

        when (position) {
            lastPosition -> {
                viewHolder.setTimePickerVisible(false)
                // The second argument is true only in the two branches where the picker is
                // changing state.
                viewHolder.rotateChevron(false, true)
                listener?.let {
                    it.setEditable(isEditEnabled)
                }
                // Cleared only if the closing row was the open one. When rows 3 and 5 swap in one
                // pass, either bind order leaves pickerVisiblePosition at 5.
                if (pickerVisiblePosition == lastPosition) pickerVisiblePosition =
                    RecyclerView.NO_POSITION

                lastPosition = RecyclerView.NO_POSITION
                viewHolderItem.isSwipeEnabled = true

            }
            selectedPosition -> {
                viewHolder.setTimePickerVisible(true)
                viewHolder.rotateChevron(true, true)

                pickerVisiblePosition = position
                selectedPosition = RecyclerView.NO_POSITION

                listener?.let {
                    // Scrolls the opened row into view, passing swipeArea as padding.
                    it.scrollTo(position, swipeArea)
                }

                viewHolderItem.isSwipeEnabled = false
            }
            pickerVisiblePosition -> {
                viewHolder.setTimePickerVisible(true)
                viewHolder.rotateChevron(true, false)
            }
            else -> {
                viewHolder.setTimePickerVisible(false)
                viewHolder.rotateChevron(false, false)
            }
        }

        // Types 1 and 2 need profile to be set. Type 6 casts according to enabled, so enabled must
        // match its value when the holder was created.
        when (viewType) {
            1,
            2 -> viewHolder.bind(item, profile)

            3,
            4 -> viewHolder.bind(item, null)

            6 -> {
                if (enabled) {
                    (viewHolder as OffTimeViewHolder).bind(item, null)
                } else {
                    (viewHolder as OffTimeToggleViewHolder).bind(item, null)
                }
            }
            7 -> {
                var offtime: LocalTime? = null

                item.extensions?.let {
                    if (it.isNotEmpty()) {
                        val extension = it[0]
                        val start = extension.start

                        // Only an extension dated today moves the bedtime; older ones fall back to
                        // start. originallySelectedBedtime is recorded so applyOffTime can clear
                        // isRewardValueChanged when the user returns to it.
                        if (extension.date == LocalDate.now()) {
                            // Adds the stored duration to start, undoing the subtraction made in
                            // onToggled or applyOffTime.
                            offtime = item.start?.plus(start)
                        } else offtime = item.start

                        item.currentlySelectedValue = offtime
                        item.originallySelectedBedtime = offtime
                    }
                }

                viewHolder.bind(item, null)
            }
            else -> {
                // Records the limit seen at bind, so setLimit can tell whether the user moved away
                // from it.
                item.originallySelectedTimeLimit = item.rewardTimeLimit
                viewHolder.bind(item, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Bindings with required children are built by hand; a missing child reports its resource name
        return when (viewType) {
            1 -> {
                val view = inflateView(LayoutIds.cell_user_profile, parent)
                // missingId always holds the last child looked up, so the exception names the
                // first one that is absent.
                var missingId = ViewIds.timelimits_daily_limit_desc
                val dailyLimitDesc = view.findViewById<TextView>(missingId)
                if (dailyLimitDesc != null) {
                    missingId = ViewIds.timelimits_profile_photo
                    val profilePhoto = view.findViewById<CircularImageView>(missingId)
                    if (profilePhoto != null) {
                        return TimeLimitProfileHolder(
                            LabelAvatarBinding(
                                view as ConstraintLayout,
                                dailyLimitDesc,
                                profilePhoto
                            ),
                            requestManager,
                            this
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            2 -> {
                val view = inflateView(LayoutIds.cell_user_profile_with_time_limit, parent)
                var missingId = ViewIds.left_vertical_guideline
                val leftGuideline = view.findViewById<Guideline>(missingId)
                if (leftGuideline != null) {
                    missingId = ViewIds.right_vertical_guideline
                    val rightGuideline = view.findViewById<Guideline>(missingId)
                    if (rightGuideline != null) {
                        missingId = ViewIds.timelimits_chevron
                        val chevron = view.findViewById<ImageView>(missingId)
                        if (chevron != null) {
                            missingId = ViewIds.timelimits_container
                            val container = view.findViewById<LinearLayout>(missingId)
                            if (container != null) {
                                missingId = ViewIds.timelimits_daily_limit_desc
                                val dailyLimitDesc = view.findViewById<TextView>(missingId)
                                if (dailyLimitDesc != null) {
                                    missingId = ViewIds.timelimits_limit_value
                                    val limitValue = view.findViewById<TextView>(missingId)
                                    if (limitValue != null) {
                                        missingId = ViewIds.timelimits_profile_initial
                                        val profileInitial = view.findViewById<TextView>(missingId)
                                        if (profileInitial != null) {
                                            missingId = ViewIds.timelimits_profile_photo
                                            val profilePhoto =
                                                view.findViewById<CircularImageView>(missingId)
                                            if (profilePhoto != null) {
                                                missingId = ViewIds.timelimits_timepicker
                                                val timePicker =
                                                    view.findViewById<NumberPicker>(missingId)
                                                if (timePicker != null) {
                                                    return TimeLimitSummaryHolder(
                                                        CircularAvatarBinding(
                                                            view as ConstraintLayout,
                                                            leftGuideline,
                                                            rightGuideline,
                                                            chevron,
                                                            container,
                                                            dailyLimitDesc,
                                                            limitValue,
                                                            profileInitial,
                                                            profilePhoto,
                                                            timePicker
                                                        ),
                                                        requestManager,
                                                        this
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Type 3 is a section title. Type 7 and all unlisted types, 4 and 5 included, inflate
            // the same item layout; only 7 gets TimeLimitViewHolder.
            3 -> SectionTitleViewHolder(
                TimeLimitsSectionBinding.bind(
                    inflateView(
                        LayoutIds.cell_timelimits_section_title,
                        parent
                    )
                ), this
            )
            6 -> {
                if (enabled) {
                    val view = inflateView(LayoutIds.cell_reward_off_time_edit, parent)
                    val layout = view as ConstraintLayout
                    var missingId = ViewIds.reward_off_time_name
                    val name = view.findViewById<TextView>(missingId)
                    if (name != null) {
                        missingId = ViewIds.reward_off_time_period
                        val period = view.findViewById<TextView>(missingId)
                        if (period != null) {
                            return OffTimeViewHolder(
                                ContentDetailBinding(view, layout, name, period),
                                this
                            )
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                val view = inflateView(LayoutIds.cell_reward_off_time_give, parent)
                var missingId = ViewIds.reward_off_time_check_box
                val checkBox = view.findViewById<CheckBox>(missingId)
                if (checkBox != null) {
                    missingId = ViewIds.reward_off_time_name
                    val name = view.findViewById<TextView>(missingId)
                    if (name != null) {
                        missingId = ViewIds.reward_off_time_period
                        val period = view.findViewById<TextView>(missingId)
                        if (period != null) {
                            return OffTimeToggleViewHolder(
                                CheckBoxTextBinding(
                                    view as ConstraintLayout,
                                    checkBox,
                                    name,
                                    period
                                ),
                                this
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            7 -> TimeLimitViewHolder(
                TimeLimitBinding.bind(
                    inflateView(
                        LayoutIds.cell_timelimits_item,
                        parent
                    )
                ),
                this
            )
            else -> TimeLimitPickerHolder(
                TimeLimitBinding.bind(
                    inflateView(
                        LayoutIds.cell_timelimits_item,
                        parent
                    )
                ),
                requestManager,
                selectedCategory,
                categoryType,
                this
            )
        }
    }

    // Returns the minutes available to item from the given rows. It sets the floor of the limit
    // picker, and it seeds the "all" row in onItemClick, where the full list, including item, is
    // passed.
    abstract fun getAvailableMinutes(list: List<RewardsWrapper>, item: RewardsWrapper): Int

    // The change flag compares against originallySelectedTimeLimit from the last bind, so choosing
    // that value again clears it.
    fun setLimit(item: RewardsWrapper, value: Int) {
        item.rewardTimeLimit = value
        item.isRewardValueChanged = item.originallySelectedTimeLimit != value
        listener?.let {
            it.setExpanded(value != 0)
        }
    }

    // Does nothing when userProfile is null, keeps the old itemsMap when categoriesMap is null,
    // and appends data, so a second call adds the rows again.
    fun updateData(
        userProfile: Profile?,
        categoriesMap: HashMap<String, RewardsWrapper>?,
        data: MutableList<RewardsWrapper>
    ) {
        userProfile?.let {
            profile = userProfile
            categoriesMap?.let {
                itemsMap = categoriesMap
            }
            list.addAll(data)
            notifyDataSetChanged()
        }
    }

    // Host hooks for edit state, scrolling an opened row into view and expanding or collapsing.
    interface ItemListener {
        fun setEditable(isEditable: Boolean)
        fun scrollTo(position: Int, padding: Int)
        fun setExpanded(isExpanded: Boolean)
    }

    // Tells the host when delete-marking edit mode starts, when the marked set changes and when
    // edit mode ends.
    interface SelectionListener {
        fun onSelectionChanged()
        fun onEditStarted()
        fun onEditEnded()
    }
}
