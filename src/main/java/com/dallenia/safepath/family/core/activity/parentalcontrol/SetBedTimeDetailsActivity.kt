/*
 * Lets the user edit one bedtime schedule of a profile, either the weekend one or the weekday one,
 * chosen by an intent extra. onCreate reads the extras and loads the saved off-time for that type.
 * It then fills two time pickers and a weekday picker from it and wires the save button. On save,
 * the input is checked and the edited schedule is written through BedTimeManager. Every weekday
 * left unselected goes to the opposite schedule. The screen then either finishes or opens the
 * summary screen with the same extras.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.StringResources
import app.resources.LayoutIds
import app.resources.StyleIds
import app.resources.ViewIds
import app.analytics.userprops.AnalyticsTracker
import app.ui.util.UnsetValues
import app.family.parentalcontrol.BedTimeManager
import app.family.parentalcontrol.TimePickerToggleListener
import activitybase.ProfileBaseActivity
import app.family.devicetracking.ToolbarBuilder
import app.ui.binding.ScheduleBinding
import app.ui.binding.ToolbarBinding
import com.dallenia.safepath.family.core.component.WeekDayPickerView
import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType.BedTimeWeekday
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType.BedTimeWeekend
import java.time.DayOfWeek
import java.time.LocalTime
import javax.inject.Inject

/**
 * Intent extra key that picks the schedule type; if it is absent, getBooleanExtra returns false,
 * so the weekday schedule is edited.
 */
private const val EXTRA_BED_TIME_IS_WEEKEND = "EXTRA_BED_TIME_IS_WEEKEND"

class SetBedTimeDetailsActivity : ProfileBaseActivity() {

    /**
     * Loads and saves off-times and holds the weekdayChanged and weekendChanged flags that this
     * screen sets.
     */
    @Inject
    lateinit var viewModel: BedTimeManager

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var isWeekend = false
    private var onboardingFlow = false
    private var fromMain = false
    private var provisionIdentifier: String? = null
    /**
     * Schedule loaded in onCreate; the save handler changes it in place before saving it.
     */
    private var profileOffTime: ProfileOffTime? = null
    /**
     * Set only after profileOffTime is known to be non-null, so both stay uninitialized when the
     * screen finishes early.
     */
    private lateinit var bedtimeLocalTime: LocalTime
    private lateinit var awakeLocalTime: LocalTime
    /**
     * Built on first access, which is the setContentView call in onCreate. Views are looked up one
     * after another, and the first missing id ends the chain; its resource name goes into the
     * thrown NullPointerException.
     */
    private val binding: ScheduleBinding by lazy {
        val view = layoutInflater.inflate(LayoutIds.activity_set_bed_time_details, null, false)
        // Tracks the id of the view being looked up, so a missing one can be reported
        var missingId = ViewIds.set_awake_time_picker_view
        val setAwakeTimePicker = view.findViewById<TimePickerView>(missingId)
        if (setAwakeTimePicker != null) {
            missingId = ViewIds.set_bed_time_nights_divider_view
            val nightsDivider = view.findViewById<View>(missingId)
            if (nightsDivider != null) {
                missingId = ViewIds.set_bed_time_nights_text_view
                val nightsText = view.findViewById<TextView>(missingId)
                if (nightsText != null) {
                    missingId = ViewIds.set_bed_time_save_button
                    val saveButton = view.findViewById<Button>(missingId)
                    if (saveButton != null) {
                        missingId = ViewIds.set_bed_time_time_divider_view
                        val timeDivider = view.findViewById<View>(missingId)
                        if (timeDivider != null) {
                            missingId = ViewIds.set_bed_time_time_pickers_divider_view
                            val timePickersDivider = view.findViewById<View>(missingId)
                            if (timePickersDivider != null) {
                                missingId = ViewIds.set_bed_time_time_text_view
                                val timeText = view.findViewById<TextView>(missingId)
                                if (timeText != null) {
                                    missingId = ViewIds.set_bed_time_week_days_view
                                    val weekDays = view.findViewById<WeekDayPickerView>(missingId)
                                    if (weekDays != null) {
                                        missingId = ViewIds.set_bedtime_time_picker_view
                                        val setBedtimePicker = view.findViewById<TimePickerView>(missingId)
                                        if (setBedtimePicker != null) {
                                            missingId = ViewIds.toolbar
                                            val toolbarView = view.findViewById<View>(missingId)
                                            if (toolbarView != null) {
                                                // An unchecked cast, so a view with this id that is
                                                // not a Toolbar throws ClassCastException here.
                                                val toolbar = toolbarView as Toolbar
                                                val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                                                return@lazy ScheduleBinding(
                                                    view as ConstraintLayout, setAwakeTimePicker, nightsDivider, nightsText,
                                                    saveButton, timeDivider, timePickersDivider, timeText, weekDays,
                                                    setBedtimePicker, toolbarBinding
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
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else, so viewModel and analytics are set before the code
        // below reads them.
        activityComponent.injectSetBedTimeDetails(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        isWeekend = intent.getBooleanExtra(EXTRA_BED_TIME_IS_WEEKEND, false)
        provisionIdentifier = intent.getStringExtra("EXTRA_PROVISION_IDENTIFIER")
        onboardingFlow = intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
        fromMain = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        // Loaded after isWeekend is read, because the flag selects which schedule to load.
        profileOffTime = getProfileOffTime(isWeekend)

        // With no saved schedule there is nothing to edit, so the screen closes before any picker
        // is set up.
        if (profileOffTime == null) {
            finish()
            return
        }

        // Runs after isWeekend is set, because the toolbar title depends on it.
        setupViews()

        // The schedule's start is shown as the bedtime and its end as the wake time. A null start
        // or end falls back to 00:00, while a start of 21:30 shows as 21:30.
        bedtimeLocalTime = LocalTime.of(profileOffTime?.start?.hour ?: 0, profileOffTime?.start?.minute ?: 0)
        awakeLocalTime = LocalTime.of(profileOffTime?.end?.hour ?: 0, profileOffTime?.end?.minute ?: 0)

        // Loads the schedule a second time only for its days; a null result leaves no day
        // selected.
        binding.weekDayPicker.setInitialSelectedDays(
            viewModel.loadSavedOffTime(if (isWeekend) BedTimeWeekend else BedTimeWeekday)?.days ?: emptyList()
        )

        binding.endPicker.also { setBedtimePicker ->
            setBedtimePicker.setTime(bedtimeLocalTime.hour, bedtimeLocalTime.minute)
            // Each toggle listener gets its own picker and the other picker.
            setBedtimePicker.setOnClickListener(TimePickerToggleListener(bedtimeLocalTime, setBedtimePicker, binding.startPicker))
        }
        binding.startPicker.also { setAwakeTimePicker ->
            setAwakeTimePicker.setTime(awakeLocalTime.hour, awakeLocalTime.minute)
            setAwakeTimePicker.setOnClickListener(TimePickerToggleListener(awakeLocalTime, setAwakeTimePicker, binding.endPicker))
        }
        binding.button.setOnClickListener {
            if (isWeekend) {
                analytics.logEvent("WeekendBedtimeSaveBtn")
            } else {
                analytics.logEvent("WeeknightBedtimeSaveBtn")
            }
            // The selection is copied into a list before the complement is worked out.
            val daysSelected = binding.weekDayPicker.daysSelected.toList()
            // The complement of the selection over the whole week. For example, selecting Mon–Thu
            // leaves Fri, Sat and Sun for the other schedule.
            val daysNotSelected = DayOfWeek.values().filter { !daysSelected.contains(it) }
            // The day check runs before the time check, so an empty selection is reported even
            // when the times are also equal.
            if (daysSelected.isEmpty()) {
                findByPair(
                    getString(StringResources.parental_controls_set_bed_time_error_title),
                    getString(StringResources.parental_controls_set_bed_time_error_no_days_selected)
                )
            } else if (binding.endPicker.getLocalTime() == binding.startPicker.getLocalTime()) {
                // Only equal times are rejected, such as 22:00 and 22:00. A window that crosses
                // midnight, such as 21:00 to 07:00, passes.
                findByPair(
                    getString(StringResources.parental_controls_set_bed_time_error_title),
                    getString(StringResources.parental_controls_set_bed_time_error_not_valid_dates_selected)
                )
            } else {
                // endPicker's value becomes start and startPicker's becomes end, which reverses
                // the mapping used when the pickers were filled above.
                profileOffTime?.let { profileOffTime ->
                    profileOffTime.start = binding.endPicker.getLocalTime()
                    profileOffTime.end = binding.startPicker.getLocalTime()
                    profileOffTime.enabled = true
                    profileOffTime.days = daysSelected
                    viewModel.saveOffTime(profileOffTime)
                    markModified()
                }
                // The opposite schedule is reloaded and only its days are replaced. Because its
                // days are the complement, the two schedules together cover each day of the week
                // exactly once.
                getProfileOffTime(!isWeekend)?.let { profileOffTime ->
                    profileOffTime.days = daysNotSelected
                    viewModel.saveOffTime(profileOffTime)
                    markModified()
                }
                // In the onboarding flow weekendChanged is set whichever type was edited.
                if (onboardingFlow) {
                    viewModel.weekendChanged = true
                }
                // Without a profile id the screen only closes. Otherwise the provision identifier,
                // profile id and flow flags are passed on to the summary screen, and this screen
                // closes.
                if (profileId == UnsetValues.UNSET_VALUE) {
                    finish()
                } else {
                    val extras = Bundle()
                    extras.putString("EXTRA_PROVISION_IDENTIFIER", provisionIdentifier)
                    extras.putLong("EXTRA_PROFILE_ID", profileId)
                    extras.putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow)
                    extras.putBoolean("EXTRA_FROM_MAIN", fromMain)
                    startActivityWithExtras(StringResources.SetBedTimeSummaryActivity, extras, -1)
                    finish()
                }
            }
        }
    }

    /**
     * The screen-view event name depends on the schedule type.
     */
    override fun onResume() {
        super.onResume()
        if (isWeekend) {
            analytics.trackScreen(this, "BedtimeWeekendPgView", null)
        } else {
            analytics.trackScreen(this, "BedtimeWeeknightPgView", null)
        }
        // Checked again on every resume, so the screen closes if its schedule can no longer be
        // loaded.
        if (getProfileOffTime(isWeekend) == null) {
            finish()
        }
    }

    /**
     * Builds the toolbar with up navigation and a title that depends on the type.
     */
    override fun setupViews() {
        val titleIdentifier = if (isWeekend) {
            StringResources.parental_controls_set_bed_time_weekend_details_screen_title
        } else {
            StringResources.parental_controls_set_bed_time_weeknight_details_screen_title
        }
        val title = getString(titleIdentifier)
        ToolbarBuilder.from(this).apply {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
            homeAsUpEnabled = true
            this.title = title
        }.build()
    }

    /**
     * Maps the boolean to BedTimeWeekend or BedTimeWeekday and returns whatever the manager has
     * saved for it, which may be null.
     */
    private fun getProfileOffTime(isWeekend: Boolean): ProfileOffTime? {
        return if (isWeekend) {
            viewModel.loadSavedOffTime(BedTimeWeekend)
        } else {
            viewModel.loadSavedOffTime(BedTimeWeekday)
        }
    }

    /**
     * Sets the change flag of the type opposite to the one being edited. It is called once after
     * each of the two saves.
     */
    private fun markModified() {
        if (isWeekend) {
            viewModel.weekdayChanged = true
        } else {
            viewModel.weekendChanged = true
        }
    }
}
