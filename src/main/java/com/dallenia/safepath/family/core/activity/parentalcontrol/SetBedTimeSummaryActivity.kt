/*
 * Shows a summary of two bed-time schedules, weeknight and weekend, taken from the injected
 * BedTimeManager. From it the user can toggle each schedule, open a detail screen for either one,
 * and save or continue. onCreate reads launch options from intent extras and can reset the off
 * times first. onResume then reloads both schedules, fills the rows, re-attaches the click and
 * switch listeners and sets up the continue button, so changes made on the detail screen show up
 * on return. Switch listeners are dropped in onPause and attached only after isChecked is set, so
 * restoring switch state never counts as a user change, while the manager's isDirty flag drives
 * the save button and the discard prompt on back.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.util.DateFormatter
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.StyleIds
import app.resources.ViewIds
import activitybase.ProfileBaseActivity
import app.family.parentalcontrol.BedTimeManager
import app.family.parentalcontrol.BedtimeContinueClickListener
import app.analytics.userprops.AnalyticsTracker
import app.main.family.shared.core.databinding.CategoryStore
import app.ui.binding.ToolbarBinding
import app.apptentive.ApptentiveHelper
import app.family.devicetracking.ToolbarBuilder
import app.ui.util.DispatcherProvider
import com.google.gson.Gson
import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import java.util.LinkedList
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable

/**
 * profileId, activityComponent, startActivityWithExtras and dialog are used here but not declared
 * in this class; the schedule state lives in the injected manager, and this class mirrors it into
 * views.
 */
class SetBedTimeSummaryActivity : ProfileBaseActivity() {
    companion object {
        const val defaultFlags = 0
    }

    /**
     * Supplies the saved off times and holds the weekdayChanged, weekendChanged and isDirty flags
     * that this screen reads and sets.
     */
    @Inject
    lateinit var viewModel: BedTimeManager

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var apptentiveRatingEngine: ApptentiveHelper

    /**
     * Assigned only in onResume once both schedules load; reading either property before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var weeknightOffTime: ProfileOffTime
    lateinit var weekendOffTime: ProfileOffTime
    /**
     * Disposed in onDestroy; after that, RxJava disposes anything added to it at once.
     */
    val disposables = CompositeDisposable()
    /**
     * Set from intent extras in onCreate; internal, so other code in the module can read it.
     */
    internal var provisionIdentifier: String? = null
    internal var onboardingFlow = false
    internal var fromMain = false
    /**
     * Read only in onCreate, to decide whether to reset the off times before the first load.
     */
    private var bedTimeInitData = false

    // Inflates the layout and binds its views, failing on the first missing one
    val binding: CategoryStore by lazy {
        val rootView = layoutInflater.inflate(LayoutIds.activity_set_bed_time_summary, null, false)
        // id always holds the ID being looked up. When a lookup returns null, return@run leaves
        // the block with id still naming that view, so the exception below reports it. For
        // example, if summary_note is absent, the message ends with its resource name.
        var id = ViewIds.continue_button
        run {
            val continueButton = rootView.findViewById<Button>(id) ?: return@run
            id = ViewIds.scroll_view
            val scrollView = rootView.findViewById<ScrollView>(id) ?: return@run
            id = ViewIds.summary_note
            val summaryNote = rootView.findViewById<TextView>(id) ?: return@run
            id = ViewIds.toolbar
            val toolbarView = rootView.findViewById<View>(id) ?: return@run
            // A view with this ID that is not a Toolbar fails here with ClassCastException instead
            // of the missing-view error; the same toolbar is passed as both ToolbarBinding
            // arguments.
            val toolbar = toolbarView as Toolbar
            val toolbarBinding = ToolbarBinding(toolbar, toolbar)
            id = ViewIds.weekend_awake_hour_text_view
            val weekendAwakeHourTextView = rootView.findViewById<TextView>(id) ?: return@run
            id = ViewIds.weekend_awake_text_view
            val weekendAwakeTextView = rootView.findViewById<TextView>(id) ?: return@run
            id = ViewIds.weekend_bedtime_hour_text_view
            val weekendBedtimeHourTextView = rootView.findViewById<TextView>(id) ?: return@run
            id = ViewIds.weekend_bedtime_text_view
            val weekendBedtimeTextView = rootView.findViewById<TextView>(id) ?: return@run
            id = ViewIds.weekend_container
            val weekendContainer = rootView.findViewById<ConstraintLayout>(id) ?: return@run
            id = ViewIds.weekend_days
            val weekendDays = rootView.findViewById<WeekDaysView>(id) ?: return@run
            id = ViewIds.weekend_group_layer
            val weekendGroupLayer = rootView.findViewById<Group>(id) ?: return@run
            id = ViewIds.weekend_line
            val weekendLine = rootView.findViewById<View>(id) ?: return@run
            id = ViewIds.weekend_switch
            val weekendSwitch = rootView.findViewById<SwitchCompat>(id) ?: return@run
            id = ViewIds.weeknight_awake_hour_text_view
            val weeknightAwakeHourTextView = rootView.findViewById<TextView>(id) ?: return@run
            id = ViewIds.weeknight_awake_text_view
            val weeknightAwakeTextView = rootView.findViewById<TextView>(id) ?: return@run
            id = ViewIds.weeknight_bedtime_hour_text_view
            val weeknightBedtimeHourTextView = rootView.findViewById<TextView>(id) ?: return@run
            id = ViewIds.weeknight_bedtime_text_view
            val weeknightBedtimeTextView = rootView.findViewById<TextView>(id) ?: return@run
            id = ViewIds.weeknight_container
            val weeknightContainer = rootView.findViewById<ConstraintLayout>(id) ?: return@run
            id = ViewIds.weeknight_days
            val weeknightDays = rootView.findViewById<WeekDaysView>(id) ?: return@run
            id = ViewIds.weeknight_group_layer
            val weeknightGroupLayer = rootView.findViewById<Group>(id) ?: return@run
            id = ViewIds.weeknight_line
            val weeknightLine = rootView.findViewById<View>(id) ?: return@run
            id = ViewIds.weeknight_switch
            val weeknightSwitch = rootView.findViewById<SwitchCompat>(id) ?: return@run
            // Reached only when every lookup succeeded; the root must itself be a ConstraintLayout
            // or this cast throws.
            return@lazy CategoryStore(
                rootView as ConstraintLayout, continueButton,
                scrollView, summaryNote, toolbarBinding, weekendAwakeHourTextView, weekendAwakeTextView,
                weekendBedtimeHourTextView, weekendBedtimeTextView, weekendContainer, weekendDays,
                weekendGroupLayer, weekendLine, weekendSwitch, weeknightAwakeHourTextView,
                weeknightAwakeTextView, weeknightBedtimeHourTextView, weeknightBedtimeTextView,
                weeknightContainer, weeknightDays, weeknightGroupLayer, weeknightLine,
                weeknightSwitch
            )
        }
        // Runs only after an early exit from run, since the success path returns from lazy
        // directly.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the injected fields are set before base-class
        // setup and everything after it.
        activityComponent.injectSetBedTimeSummary(this)
        super.onCreate(savedInstanceState)
        // First access to binding triggers the lazy inflation, so a missing view crashes here.
        setContentView(binding.rootView)
        provisionIdentifier = intent.getStringExtra("EXTRA_PROVISION_IDENTIFIER")
        onboardingFlow = intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
        bedTimeInitData = intent.getBooleanExtra("EXTRA_BED_TIME_INIT_DATA", false)
        fromMain = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        // Resetting in onCreate happens once per activity instance, before the first load in
        // onResume; without the extra, nothing is reset.
        if (bedTimeInitData) {
            viewModel.resetOffTimes(profileId)
        }
    }

    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.from(this)
        toolbarBuilder.setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
        toolbarBuilder.setTitle(StringResources.parental_controls_set_bed_time_summary_title)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        binding.weekendSwitch.setOnCheckedChangeListener(null)
        binding.weeknightSwitch.setOnCheckedChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "BedtimeListPgView", null)
        // Reloaded on every resume, so edits saved by the detail screen appear when the user comes
        // back.
        val weekdayOffTime = viewModel.loadSavedOffTime(ProfileOffTimeType.BedTimeWeekday)
        val weekendOffTime = viewModel.loadSavedOffTime(ProfileOffTimeType.BedTimeWeekend)
        // If either schedule is missing, the screen closes instead of showing a partial summary.
        if (null != weekdayOffTime && null != weekendOffTime) {
            this.weeknightOffTime = weekdayOffTime
            this.weekendOffTime = weekendOffTime
            binding.weeknightDays.setDays(weeknightOffTime.days)
            binding.weekendDays.setDays(weekendOffTime.days)
            // Start is shown as the bed time and end as the awake time, each formatted by
            // DateFormatter with this context.
            binding.weeknightBedtimeHourTextView.text =
                DateFormatter.formatTime(this, weeknightOffTime.start.hour, weeknightOffTime.start.minute)
            binding.weeknightAwakeHourTextView.text =
                DateFormatter.formatTime(this, weeknightOffTime.end.hour, weeknightOffTime.end.minute)
            binding.weekendBedtimeHourTextView.text =
                DateFormatter.formatTime(this, weekendOffTime.start.hour, weekendOffTime.start.minute)
            binding.weekendAwakeHourTextView.text =
                DateFormatter.formatTime(this, weekendOffTime.end.hour, weekendOffTime.end.minute)
            val isEnabledWeekday = weeknightOffTime.isEnabled
            // Both the container and the group layer open the weeknight details, so a tap anywhere
            // on the row works.
            binding.weeknightContainer.setOnClickListener {
                openBedTimeDetails(false)
            }

            binding.weeknightGroupLayer.setOnClickListener {
                openBedTimeDetails(false)
            }

            // Dimming follows the stored isEnabled value; later switch taps go through
            // onSwitchChanged, which does not re-dim.
            updateWeeknightViews(isEnabledWeekday)
            // Set before the listener is attached, so this programmatic change does not call
            // onSwitchChanged.
            binding.weeknightSwitch.isChecked = isEnabledWeekday
            // The weeknight switch passes true, which onSwitchChanged maps to weekdayChanged.
            binding.weeknightSwitch.setOnCheckedChangeListener { _, _ ->
                onSwitchChanged(true)
            }

            val isEnabledWeekend = weekendOffTime.isEnabled
            binding.weekendContainer.setOnClickListener {
                openBedTimeDetails(true)
            }

            binding.weekendGroupLayer.setOnClickListener {
                openBedTimeDetails(true)
            }

            updateWeekendViews(isEnabledWeekend)
            binding.weekendSwitch.isChecked = isEnabledWeekend
            // The weekend switch passes false, which maps to weekendChanged.
            binding.weekendSwitch.setOnCheckedChangeListener { _, _ ->
                onSwitchChanged(false)
            }

            // During onboarding the button shows the continue text and its enabled state is left
            // as is. Otherwise it shows the save text and is enabled only while the manager
            // reports unsaved changes.
            if (onboardingFlow) {
                binding.continueButton.text = getString(StringResources.parental_controls_set_bed_time_continue_button)
            } else {
                binding.continueButton.text = getString(StringResources.parental_controls_set_bed_time_save_button)
                binding.continueButton.isEnabled = viewModel.isDirty
            }

            // Saves the edited bed times, then continues onboarding or closes.
            binding.continueButton.setOnClickListener(BedtimeContinueClickListener(this))
        } else {
            finish()
        }
    }

    /**
     * The argument is stored under the weekend key: weekend rows pass true and weeknight rows pass
     * false.
     */
    internal fun openBedTimeDetails(weekdays: Boolean) {
        startActivityWithExtras(StringResources.SetBedTimeDetailsActivity, Bundle().apply {
            putBoolean("EXTRA_BED_TIME_IS_WEEKEND", weekdays)
        }, -1)
    }

    fun updateWeekendViews(isEnabled: Boolean) {
        // Enabled rows are fully opaque and disabled rows half transparent; the container, switch
        // and group layer keep full opacity and stay clickable.
        val opacity = if (isEnabled) 1f else 0.5f
        binding.weekendDays.alpha = opacity
        binding.weekendLine.alpha = opacity
        binding.weekendBedtimeTextView.alpha = opacity
        binding.weekendAwakeTextView.alpha = opacity
        binding.weekendBedtimeHourTextView.alpha = opacity
        binding.weekendAwakeHourTextView.alpha = opacity
    }

    fun updateWeeknightViews(isEnabled: Boolean) {
        // Same dimming rule as updateWeekendViews, applied to the weeknight row.
        val opacity = if (isEnabled) 1f else 0.5f
        binding.weeknightDays.alpha = opacity
        binding.weeknightLine.alpha = opacity
        binding.weeknightBedtimeTextView.alpha = opacity
        binding.weeknightAwakeTextView.alpha = opacity
        binding.weeknightBedtimeHourTextView.alpha = opacity
        binding.weeknightAwakeHourTextView.alpha = opacity
    }

    /**
     * Records only which side changed, then sets the continue button's enabled state from isDirty,
     * during onboarding as well. For example, toggling the weekend switch calls this with false,
     * sets weekendChanged, and enables the button if isDirty is then true.
     */
    internal fun onSwitchChanged(weekdays: Boolean) {
        if (weekdays) {
            viewModel.weekdayChanged = true
        } else {
            viewModel.weekendChanged = true
        }

        binding.continueButton.isEnabled = viewModel.isDirty
    }

    override fun onBackPressed() {
        // With no unsaved changes, back behaves as usual.
        if (!viewModel.isDirty) {
            super.onBackPressed()
            return
        }

        // With unsaved changes the user must confirm leaving. Yes calls the superclass
        // onBackPressed directly, bypassing this override so the prompt does not reopen; no is
        // given no handler.
        dialog { materialDialog -> materialDialog.apply {
            title(StringResources.app_name)
            message(StringResources.parental_controls_set_bed_time_skip_dialog_description)
            positiveButton(StringResources.yes) {
                super@SetBedTimeSummaryActivity.onBackPressed()
            }
            negativeButton(StringResources.no)
        } }
    }
}
