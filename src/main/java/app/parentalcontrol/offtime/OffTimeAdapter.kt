/*
 * Renders a RecyclerView list of off-time entries. Each row shows the name, week days, start and
 * end times and an on/off switch. Rows whose existsIn is non-empty are treated as shared: they
 * show up to three avatars of the profiles that already hold the entry plus an overflow marker,
 * their switch is hidden, and a header appears above the first row of each run of them.
 * ListAdapter diffs submitted lists with the callback below, and the cached device is re-read
 * after every list change so the current profile's avatar is highlighted. Row taps go to
 * OffTimeClickListener, which reports through the optional listener; the switch and the name each
 * get an OffTimeToggleListener.
 */
package app.parentalcontrol.offtime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.family.devicetracking.AvatarHelper
import app.family.devices.DeviceRepository
import app.resources.DimenRes
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.OffTimeCellBinding
import app.ui.util.WearHelper
import app.util.DateFormatter
import b.g.a.j as RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.dallenia.safepath.family.core.activity.parentalcontrol.WeekDaysView
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTime
import java.time.DayOfWeek
import java.time.LocalTime
import unnamed.OffTimeToggleListener

class OffTimeAdapter(
    val requestManager: RequestManager,
    val deviceService: DeviceRepository
) : ListAdapter<ExistingOffTime, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ExistingOffTime>() {
    /**
     * Identity is built from five schedule fields rather than an id. Two entries that match on
     * name, type, days, start and end count as the same row even if other fields differ.
     */
    override fun areItemsTheSame(oldItem: ExistingOffTime, newItem: ExistingOffTime): Boolean {
        return (oldItem.profileOffTime.name == newItem.profileOffTime.name &&
                oldItem.profileOffTime.type == newItem.profileOffTime.type &&
                oldItem.profileOffTime.days == newItem.profileOffTime.days &&
                oldItem.profileOffTime.start == newItem.profileOffTime.start &&
                oldItem.profileOffTime.end == newItem.profileOffTime.end)
    }

    override fun areContentsTheSame(oldItem: ExistingOffTime, newItem: ExistingOffTime): Boolean {
        // When the schedule fields match but anything else differs, such as isEnabled or existsIn,
        // the same row is rebound instead of being replaced.
        return oldItem == newItem
    }
}) {

    // This is read once at construction and again after every committed list change.
    // onBindViewHolder uses it to decide which avatar belongs to the current profile.
    var device: Device = deviceService.get()

    interface OffTimeListener {
        fun onOffTimeSelected(id: String)
        fun onOffTimeSwitched(id: String, state: Boolean, isShared: Boolean)
        fun onSharedOffTimeClicked(name: String, days: List<DayOfWeek>, startTime: LocalTime, endTime: LocalTime)
    }

    // Stays null until the host sets it. OffTimeClickListener calls it with safe calls, so taps
    // are dropped while it is null.
    var listener: OffTimeListener? = null

    /** Shows the given off times (OffTimesActivity's name for submitList). */
    fun setOffTimes(offTimes: List<ExistingOffTime>) = submitList(offTimes)

    override fun onCurrentListChanged(previousList: MutableList<ExistingOffTime>, currentList: MutableList<ExistingOffTime>) {
        // Runs after each submitList commit, so rows bound later compare against the latest
        // profile. Rows that are already bound are not redrawn by this call alone.
        device = deviceService.get()
    }

    class OffTimeViewHolder(val binding: OffTimeCellBinding, val requestManager: RequestManager
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OffTimeViewHolder).run {
            val offTime = getItem(position).offTime
            val existsIn = getItem(position).existsIn
            val isShared = !existsIn.isNullOrEmpty()
            // This is true only when the very first row is shared. Example: in [private, shared,
            // shared] the header shows at position 1 only, because position 2 sees a shared
            // predecessor. The position == 0 check short-circuits before getItem(-1) could be
            // reached.
            val isFirstShared = if (isShared) position == 0 else false
            // The header goes above the first item that already exists in other profiles
            val showCreateFromExisting = if (isShared) position == 0 || getItem(position - 1).existsIn.isNullOrEmpty() else false
            val device = device
            // This runs on every bind, after setOnClickListener in onCreateViewHolder has made the
            // view clickable, so this value wins. Disabled private rows ignore taps, while shared
            // rows stay tappable whatever their enabled state.
            binding.offTimeView.isClickable = offTime.isEnabled || !existsIn.isNullOrEmpty()
            binding.createFromExistingTextView.visibility = if (showCreateFromExisting) View.VISIBLE else View.GONE
            (binding.createFromExistingTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    (if (isFirstShared) WearHelper.dpToPx(binding.createFromExistingTextView.context, 8f) else
                        WearHelper.dpToPx(binding.createFromExistingTextView.context, 38f)).toInt()
            binding.nameTextView.text = offTime.name

            binding.offtimeSwitch.visibility = if (existsIn.isNullOrEmpty()) View.VISIBLE else View.GONE

            binding.offtimeSwitch.isChecked = offTime.isEnabled
            binding.weekDaysView.setDays(offTime.days)
            val startTime = offTime.start
            binding.startTimeTextView.text = DateFormatter.formatTime(binding.startTimeTextView.context,
                    startTime.hour, startTime.minute)
            val endTime = offTime.end
            binding.endTimeTextView.text = DateFormatter.formatTime(binding.endTimeTextView.context,
                    endTime.hour, endTime.minute)
            // Only the schedule views are dimmed to 0.5 when the entry is disabled. The name and
            // the switch keep full opacity.
            val alpha = if (offTime.isEnabled) 1.0f else 0.5f
            binding.weekDaysView.alpha = alpha
            binding.line.alpha = alpha
            binding.startTextView.alpha = alpha
            binding.startTimeTextView.alpha = alpha
            binding.endTextView.alpha = alpha
            binding.endTimeTextView.alpha = alpha
            // A null existsIn counts as 0. Example: 2 profiles show two avatars, 3 show three, and
            // 5 show three plus the ellipsis view.
            val profilesWithExistingInCount = existsIn?.size ?: 0
            binding.border1ImageView.visibility = if (profilesWithExistingInCount >= 1) View.VISIBLE else View.GONE
            binding.avatar1ImageView.visibility = if (profilesWithExistingInCount >= 1) View.VISIBLE else View.GONE
            binding.border2ImageView.visibility = if (profilesWithExistingInCount >= 2) View.VISIBLE else View.GONE
            binding.avatar2ImageView.visibility = if (profilesWithExistingInCount >= 2) View.VISIBLE else View.GONE
            binding.border3ImageView.visibility = if (profilesWithExistingInCount >= 3) View.VISIBLE else View.GONE
            binding.avatar3ImageView.visibility = if (profilesWithExistingInCount >= 3) View.VISIBLE else View.GONE
            binding.ellipsizeTextView.visibility = if (profilesWithExistingInCount > 3) View.VISIBLE else View.GONE

            // Indices 0 and 1 fill the first two slots, and every index from 2 upward targets the
            // third slot. With 5 profiles, indices 2, 3 and 4 all load into slot three.
            existsIn?.forEachIndexed { index, profile ->
                val borderImageView: ImageView
                val avatarImageView: CircularImageView

                when(index) {
                    0 -> {
                        borderImageView = binding.border1ImageView
                        avatarImageView = binding.avatar1ImageView
                    }
                    1 -> {
                        borderImageView = binding.border2ImageView
                        avatarImageView = binding.avatar2ImageView
                    }
                    else -> {
                        borderImageView = binding.border3ImageView
                        avatarImageView = binding.avatar3ImageView
                    }
                }

                // The profile whose id equals the cached device's profile gets the alternate
                // border and colors.
                val isCurrentDevice = device.profile == profile.profileId

                val textColor = AvatarHelper.getTextColorForState(isCurrentDevice)
                val colorAlt = AvatarHelper.getAlternateColor(isCurrentDevice)

                if (isCurrentDevice) {
                    borderImageView.setImageResource(DrawableResources.shape_circle_solid_c)
                } else {
                    borderImageView.setImageResource(DrawableResources.shape_circle_solid_a)
                }
                // The avatar size passed in is the border view's layout height in pixels. The text
                // size comes from the text_body1 dimension.
                AvatarHelper.loadImage(holder.itemView.context, holder.requestManager, null,
                        avatarImageView, profile.name, profile.imageUrl,
                        textColor, colorAlt, borderImageView.layoutParams.height.toFloat(),
                        holder.itemView.context.resources.getDimension(DimenRes.text_body1))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_offtime, parent, false)
                .run {
                    // Every child view is required; the first missing one fails with its resource name
                    fun <T : View> findRequiredView(id: Int): T = findViewById<T>(id)
                            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
                    // The cast throws ClassCastException if the inflated root is not a
                    // ConstraintLayout.
                    OffTimeCellBinding(this as ConstraintLayout,
                    findRequiredView<CircularImageView>(ViewIds.avatar1_image_view),
                    findRequiredView<CircularImageView>(ViewIds.avatar2_image_view),
                    findRequiredView<CircularImageView>(ViewIds.avatar3_image_view),
                    findRequiredView<ImageView>(ViewIds.border1_image_view),
                    findRequiredView<ImageView>(ViewIds.border2_image_view),
                    findRequiredView<ImageView>(ViewIds.border3_image_view),
                    findRequiredView<TextView>(ViewIds.create_from_existing_text_view),
                    findRequiredView<TextView>(ViewIds.ellipsize_text_view),
                    findRequiredView<TextView>(ViewIds.end_text_view),
                    findRequiredView<TextView>(ViewIds.end_time_text_view),
                    findRequiredView<View>(ViewIds.line),
                    findRequiredView<TextView>(ViewIds.name_text_view),
                    findRequiredView<ConstraintLayout>(ViewIds.off_time_view),
                    findRequiredView<SwitchCompat>(ViewIds.offtime_switch),
                    findRequiredView<TextView>(ViewIds.start_text_view),
                    findRequiredView<TextView>(ViewIds.start_time_text_view),
                    findRequiredView<WeekDaysView>(ViewIds.week_days_view)) }
        // Listeners are attached once per holder and receive the holder itself.
        // OffTimeClickListener therefore resolves the position at tap time, so a recycled holder
        // still reports the entry it currently shows.
        return OffTimeViewHolder(binding, requestManager).also {
            binding.offTimeView.setOnClickListener(
                    OffTimeClickListener(this, it)
            )
            // The first argument differs between the two OffTimeToggleListener instances: 0 for
            // the switch and 1 for the name.
            binding.offtimeSwitch.setOnClickListener(
                OffTimeToggleListener(0, this, it, binding)
            )
            binding.nameTextView.setOnClickListener(
                OffTimeToggleListener(1, this, it, binding)
            )
        }
    }

    // This is a private alias so the bind code can write offTime instead of profileOffTime.
    private val ExistingOffTime.offTime get() = profileOffTime
}
