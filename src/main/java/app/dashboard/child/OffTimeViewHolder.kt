/*
 * Shows the bedtime or off-time card of the child dashboard and keeps its hours, minutes and
 * seconds countdown current. Bind picks the title and icons by view type. It then shows either a
 * degraded state, when the status is OFF or the profile is unmanaged, or a live state with a
 * description, a schedule and a first countdown computed from the item's end time. Later ticks
 * arrive through onDurationSelected, which redraws the countdown and signals the fragment once the
 * duration reaches zero. Both listeners are cast to ChildDashboardFragment.
 */
package app.dashboard.child

import androidx.core.view.isVisible
import app.resources.DrawableResources
import app.resources.StringResources
import app.dashboard.timelimit.ChildDashboardFragment
import app.dashboard.timelimit.OffTimeDashboardViewModel
import app.dashboard.adapter.DashboardAdapter
import app.ui.binding.CellBedtimeCardViewBinding
import app.ui.binding.ViewDashboardBinding
import com.dallenia.safepath.family.core.data.model.dashboard.ChildDashboardItem
import com.dallenia.safepath.family.core.data.model.dashboard.OffTimeDashboardItem
import com.dallenia.safepath.family.core.data.model.dashboard.OffTimeStatus
import com.dallenia.safepath.family.core.data.model.dashboard.ViewType
import java.time.DateTimeException
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * clickHandler is public so that BedtimeClickListener and OffTimeClickListener can read it from
 * the holder.
 */
class OffTimeViewHolder(
    private val requestManager: b.g.a.j,
    private val binding: CellBedtimeCardViewBinding,
    private val dashboardViewModel: OffTimeDashboardViewModel,
    private val countdownListener: CountdownListener?,
    val clickHandler: OffTimeClickHandler?
) : DashboardItemViewHolder(binding.root), DashboardAdapter.DurationListener {

    /**
     * Declares no members; onDurationSelected casts the listener to ChildDashboardFragment.
     */
    interface CountdownListener

    interface OffTimeClickHandler

    companion object {
        /**
         * The patterns are two digits each, so a countdown of 1 h 5 min 9 s shows as 01, 05 and
         * 09.
         */
        private val hourFormatter = DateTimeFormatter.ofPattern("HH")
        private val minuteFormatter = DateTimeFormatter.ofPattern("mm")
        private val secondFormatter = DateTimeFormatter.ofPattern("ss")
    }

    /**
     * A second binding over the same root, used for the shared title, small icon and main image.
     */
    private val viewBinding: ViewDashboardBinding

    init {
        viewBinding = ViewDashboardBinding.bind(binding.root)
    }

    override fun bind(childDashboardItem: ChildDashboardItem) {
        with(childDashboardItem as OffTimeDashboardItem) {
            // Any view type other than BEDTIME is treated as off time.
            if(childDashboardItem.viewType == ViewType.BEDTIME){
                requestManager.t(DrawableResources.ic_detail_bedtime).O(viewBinding.smallImage)
                viewBinding.titleText.setText(StringResources.bedtime_dashboard_degraded_title)
            }else{
                requestManager.t(DrawableResources.ic_detail_off_time).O(viewBinding.smallImage)
                viewBinding.titleText.setText(StringResources.offtime_dashboard_degraded_title)
            }

            // In the degraded state both countdown views are hidden, and tapping the card only
            // logs an analytics event.
            if (childDashboardItem.offTimeStatus == OffTimeStatus.OFF ||
                dashboardViewModel.isUnmanagedProfile()
            ) {
                binding.bedtimeConstraintView.isVisible = false
                binding.offtimeGroup.isVisible = false

                if(childDashboardItem.viewType == ViewType.BEDTIME){
                    requestManager.t(DrawableResources.ic_bedtime_dashboard_off).O(viewBinding.imageView)
                    binding.descriptionTextView.setText(StringResources.bedtime_dashboard_degraded_description)
                    viewBinding.root.setOnClickListener {
                        clickHandler?.let {
                            (it as ChildDashboardFragment).analytics.trackEvent("BedtimeDashboardBtn")
                        }
                    }
                }
                else {
                    requestManager.t(DrawableResources.ic_off_time_dashboard_off).O(viewBinding.imageView)
                    binding.descriptionTextView.setText(StringResources.offtime_dashboard_degraded_description)
                    viewBinding.root.setOnClickListener {
                        clickHandler?.let {
                            (it as ChildDashboardFragment).analytics.trackEvent("OffTimeDashboardBtn")
                        }
                    }
                }
            } else {
                if (childDashboardItem.viewType == ViewType.BEDTIME) {
                    val offTimeStatus = childDashboardItem.offTimeStatus
                    val endDateTimeDuration = childDashboardItem.endDateTimeDuration

                    binding.offtimeGroup.isVisible = false

                    // Statuses other than ACTIVE and PENDING keep the description text from an
                    // earlier bind.
                    when (offTimeStatus) {
                        OffTimeStatus.ACTIVE -> {
                            binding.descriptionTextView.setText(StringResources.bedtime_dashboard_active_description)
                        }

                        OffTimeStatus.PENDING -> {
                            binding.descriptionTextView.setText(StringResources.bedtime_dashboard_pending_description)
                        }
                        else -> {}
                    }

                    // The current time is taken in the item's time zone so that it is compared
                    // with the end time on the same clock.
                    val localDateTimeNow = ZonedDateTime.now(timeZoneId).toLocalDateTime()

                    // The gap is made positive, and one day is taken off once it reaches a day, so
                    // an end 25 hours away shows 01:00:00.
                    var timeDiff = Duration.between(localDateTimeNow, endDateTimeDuration).abs()
                    if (timeDiff.seconds >= Duration.ofDays(1).seconds) {
                        timeDiff = timeDiff.minusSeconds(Duration.ofDays(1).seconds)
                    }

                    // LocalTime.ofSecondOfDay accepts only seconds below one day.
                    val offTimeDuration = LocalTime.ofSecondOfDay(timeDiff.seconds)
                    showCountdown(offTimeDuration)

                    binding.bedtimeConstraintView.isVisible = true

                    val res = DrawableResources.ic_bedtime_dashboard_on
                    requestManager.t(res).O(viewBinding.imageView)

                    binding.root.setOnClickListener(BedtimeClickListener(this@OffTimeViewHolder))
                } else {
                    val offTimeStatus = childDashboardItem.offTimeStatus
                    binding.offtimeGroup.isVisible = true

                    // Any status other than ACTIVE shows the pending text, filled with the
                    // off-time name.
                    when (offTimeStatus) {
                        OffTimeStatus.ACTIVE -> {
                            binding.descriptionTextView.setText(StringResources.bedtime_dashboard_active_description)
                        }

                        else -> {
                            binding.descriptionTextView.text = viewBinding.root.context.getString(
                                StringResources.offtime_dashboard_pedning_description,
                                childDashboardItem.profileOffTime?.name
                            )
                        }
                    }
                    val endDateTimeDuration = childDashboardItem.endDateTimeDuration

                    // Without a profileOffTime, the name and time range keep their earlier text.
                    childDashboardItem.profileOffTime?.let { offTime ->
                        binding.offtimeName.text = offTime.name

                        // Start and end are times of day in the item's zone. Each is joined with
                        // today's date there and shifted to the device zone, so 21:00 in a zone
                        // two hours ahead of the device shows as 19:00.
                        val startTime = ZonedDateTime.of(
                            ZonedDateTime.now(timeZoneId).toLocalDate(),
                            offTime.start,
                            timeZoneId
                        ).withZoneSameInstant(ZoneId.systemDefault()).toLocalTime()
                        val formattedStartTime = b.l.e.x.h.n0(
                            binding.root.context,
                            startTime.hour,
                            startTime.minute
                        )

                        val endTime = ZonedDateTime.of(
                            ZonedDateTime.now(timeZoneId).toLocalDate(),
                            offTime.end,
                            timeZoneId
                        ).withZoneSameInstant(ZoneId.systemDefault()).toLocalTime()
                        val formattedEndTime = b.l.e.x.h.n0(
                            binding.root.context,
                            endTime.hour,
                            endTime.minute
                        )

                        binding.offtimeTime.text = binding.root.context.getString(
                            StringResources.offtime_dashboard_start_end_time,
                            formattedStartTime,
                            formattedEndTime
                        )
                    }
                    // Uses the same countdown rule as the bedtime branch: absolute gap, minus one
                    // day once it reaches a day.
                    val localDateTimeNow = ZonedDateTime.now(timeZoneId).toLocalDateTime()
                    var timeDiff = Duration.between(localDateTimeNow, endDateTimeDuration).abs()
                    if (timeDiff.seconds >= Duration.ofDays(1).seconds) {
                        timeDiff = timeDiff.minusSeconds(Duration.ofDays(1).seconds)
                    }
                    val offTimeDuration = LocalTime.ofSecondOfDay(timeDiff.seconds)

                    showCountdown(offTimeDuration)

                    binding.bedtimeConstraintView.isVisible = true

                    val res = DrawableResources.ic_off_time_dashboard_on
                    requestManager.t(res).O(viewBinding.imageView)

                    viewBinding.root.setOnClickListener(OffTimeClickListener(this@OffTimeViewHolder))
                }
            }
        }
    }

    /**
     * Writes the hour, minute and second parts of the time into their own text views.
     */
    private fun showCountdown(offBedTime: LocalTime) {
        binding.hoursTextView.text = offBedTime.format(hourFormatter)
        binding.minutesTextView.text = offBedTime.format(minuteFormatter)
        binding.secondsTextView.text = offBedTime.format(secondFormatter)
    }

    /**
     * Called with each new remaining duration.
     */
    override fun onDurationSelected(duration: Duration) {
        try {
            // Negative durations draw as zero, and one day is removed at a day or more, so 90061 s
            // (one day plus 3661 s) draws 01:01:01. At two days or more the result still exceeds a
            // day, LocalTime.ofSecondOfDay throws, and the catch below logs the exception.
            val seconds = when {
                duration.seconds >= Duration.ofDays(1).seconds ->
                    duration.seconds - Duration.ofDays(1).seconds
                !duration.isNegative -> duration.seconds
                else -> Duration.ZERO.seconds
            }
            val offTimeDuration = LocalTime.ofSecondOfDay(seconds)
            showCountdown(offTimeDuration)

            // Zero or less means the period has ended; the fragment is notified only while its
            // dashboard binding exists.
            if (duration.isZero || duration.isNegative) {
                countdownListener?.let {
                    val fragment = it as ChildDashboardFragment
                    if (fragment.dashboardBinding != null) {
                        fragment.visibilitySubject.onNext(true)
                    }
                }
            }
        } catch (e: DateTimeException) {
            timber.log.Timber.e(e)
        }
    }
}
