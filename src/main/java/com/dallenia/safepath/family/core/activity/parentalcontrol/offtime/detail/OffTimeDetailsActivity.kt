/*
 * Lets a parent create or edit one off time for a profile, made of a name, a set of weekdays and a
 * same-day start and end time. onCreate reads the intent and fills the form through populate,
 * either from a stored ProfileOffTime or from optional preset extras. It then attaches listeners
 * that set hasChanges and recompute the save button through updateSaveButtonState. Saving goes
 * through onSaveClicked, which checks the time order, looks for an overlapping enabled off time of
 * the same profile, asks for confirmation on a clash and then calls saveOffTime. saveOffTime runs
 * an Rx chain held in disposables and, on success, opens OffTimesActivity and finishes.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.dallenia.safepath.family.core.R
import activitybase.ProfileBaseActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.TimePickerView
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.onboarding.OffTimeOnboardingActivity
import app.analytics.userprops.AnalyticsTracker
import app.apptentive.ApptentiveHelper
import com.dallenia.safepath.family.core.component.WeekDayPickerView
import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import app.ui.binding.SchedulePickerBinding
import app.ui.binding.ToolbarBinding
import app.network.api.error.ErrorType
import app.offtime.detail.OffTimeRepository
import app.offtime.detail.SaveOffTimeMapper
import app.offtime.detail.SaveOffTimeLambda
import b.l.e.x.h
import app.ui.slider.WeekDayPickerListener
import app.family.devicetracking.ToolbarBuilder
import app.ui.util.DispatcherProvider
import io.reactivex.disposables.CompositeDisposable
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import javax.inject.Inject

class OffTimeDetailsActivity : ProfileBaseActivity() {
    /**
     * Created lazily, so viewModelFactory, which is set by injection in onCreate, exists before
     * the first access.
     */
    val viewModel: OffTimeRepository by lazy {
        ViewModelProvider(this, viewModelFactory).get(OffTimeRepository::class.java)
    }

    /**
     * Builds the view binding by hand. Each lookup first stores its ID in missingId, so when
     * findViewById returns null, return@bind leaves the run block and the exception below names
     * that first missing view.
     */
    private val binding: SchedulePickerBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_off_time_details, null, false)
        var missingId = R.id.clear_text
        run bind@{
            val clearText = view.findViewById<ImageView>(missingId) ?: return@bind
            missingId = R.id.day_picker
            val dayPicker = view.findViewById<WeekDayPickerView>(missingId) ?: return@bind
            missingId = R.id.days
            val days = view.findViewById<TextView>(missingId) ?: return@bind
            missingId = R.id.delete_offtime
            val deleteOfftime = view.findViewById<TextView>(missingId) ?: return@bind
            missingId = R.id.line_days
            val lineDays = view.findViewById<View>(missingId) ?: return@bind
            missingId = R.id.line_time
            val lineTime = view.findViewById<View>(missingId) ?: return@bind
            missingId = R.id.offtime_name_edit_text
            val offtimeNameEditText = view.findViewById<EditText>(missingId) ?: return@bind
            missingId = R.id.save_button
            val saveButton = view.findViewById<Button>(missingId) ?: return@bind
            missingId = R.id.scrollView
            val scrollView = view.findViewById<ScrollView>(missingId) ?: return@bind
            missingId = R.id.set_bed_time_time_pickers_divider_view
            val setBedTimeTimePickersDividerView = view.findViewById<View>(missingId) ?: return@bind
            missingId = R.id.set_end_time_picker_view
            val setEndTimePickerView = view.findViewById<TimePickerView>(missingId) ?: return@bind
            missingId = R.id.set_start_time_picker_view
            val setStartTimePickerView = view.findViewById<TimePickerView>(missingId) ?: return@bind
            missingId = R.id.time
            val time = view.findViewById<TextView>(missingId) ?: return@bind
            missingId = R.id.toolbar
            val toolbarView = view.findViewById<View>(missingId) ?: return@bind
            val toolbar = toolbarView as Toolbar
            val toolbarBinding = ToolbarBinding(toolbar, toolbar)
            // Reached only when every lookup succeeded. return@lazy hands back the binding and
            // skips the throw. The root is cast to ConstraintLayout and the toolbar view to
            // Toolbar, so other view types fail here with a ClassCastException.
            return@lazy SchedulePickerBinding(
                view as ConstraintLayout, clearText, dayPicker, days, deleteOfftime, lineDays, lineTime,
                offtimeNameEditText, saveButton, scrollView, setBedTimeTimePickersDividerView,
                setEndTimePickerView, setStartTimePickerView, time, toolbarBinding
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var schedulerProvider: DispatcherProvider
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var apptentiveRatingEngine: ApptentiveHelper

    /**
     * Null means create mode and non-null means edit mode. It is read from EXTRA_OFF_TIME_ID in
     * onCreate and checked by the title, the save button rule, the success events and the screen
     * name.
     */
    var offTimeId: String? = null
    /**
     * Starts false and is set only by the change listeners. Those listeners are attached after
     * populate has filled the form, so the initial values do not count as a change.
     */
    private var hasChanges = false
    /**
     * Holds the save subscription, which is cleared in onDestroy so a save still running is
     * disposed along with the screen.
     */
    val disposables = CompositeDisposable()

    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.from(this)
        // The title follows the mode: edit when an ID was passed, create otherwise.
        toolbarBuilder.setTitle(if (offTimeId != null) R.string.edit_off_time_title else R.string.create_off_time_title)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    /**
     * Enables save only when at least one day is picked, the trimmed name is not empty, and either
     * no stored off time was found for offTimeId or the user changed something. For example,
     * editing an existing off time shows a disabled button until a day, the name or a time is
     * touched. If offTimeId is set but findOffTime returns null, the rule behaves as in create
     * mode.
     */
    private fun updateSaveButtonState() {
        val offTime = offTimeId?.let { viewModel.findOffTime(profileId, it) }
        with(binding) {
            setButton.isEnabled = weekDayPickerView.daysSelected.isNotEmpty() &&
                    !timeEditText.text.trim().isNullOrEmpty() && (offTime == null || hasChanges)
        }
    }

    fun saveOffTime(
        profileId: Long,
        offTimeId: String?,
        name: String,
        start: LocalTime,
        end: LocalTime,
        days: List<DayOfWeek>
    ) {
        // Loads the profile asynchronously and hands it to SaveOffTimeMapper, which gets an empty
        // string in place of a null offTimeId. The progress indicator is shown on subscribe and
        // hidden when the chain either completes or fails.
        disposables.add(
            viewModel.profileService.getAsync(profileId)
                .flatMapCompletable(SaveOffTimeMapper<Any, Any>(viewModel, offTimeId ?: "", name, start, end, days, profileId))
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .doOnSubscribe { setProgressVisible(true, null) }
                .doOnTerminate { setProgressVisible(false, null) }
                .subscribe(
                    {
                        // Create and update report different event names, each sent to both
                        // analytics and the rating engine.
                        if (offTimeId == null) {
                            analytics.logEvent("OffTimeSuccess")
                            apptentiveRatingEngine.sendEvent(this, "OffTimeSuccess")
                        } else {
                            analytics.logEvent("OffTimeUpdatedSuccess")
                            apptentiveRatingEngine.sendEvent(this, "OffTimeUpdatedSuccess")
                        }
                        // After success the list screen is opened and this one is finished, so
                        // going back does not return to the submitted form.
                        openOffTimes()
                        finish()
                    },
                    {
                        // The error is turned into an ErrorType. In the dialog callback, only
                        // CONFLICT finishes the screen; any other type leaves the form open so the
                        // user can try again.
                        val errorType = h.k0(it)
                        showErrorDialog(errorType) {
                            when (errorType) {
                                ErrorType.CONFLICT -> {
                                    finish()
                                }
                                else -> Unit
                            }
                        }
                    }
                )
        )
    }

    /**
     * Shows time in picker and makes tapping it toggle its own expanded state. Opening it
     * collapses otherPicker, so these handlers never leave both pickers expanded together.
     */
    private fun setupTimePickers(
        picker: TimePickerView,
        otherPicker: TimePickerView,
        time: LocalTime
    ) {
        picker.setTime(time.hour, time.minute)
        picker.setOnClickListener {
            h.y0(this)
            if (picker.isPickerVisible()) {
                picker.setPickerShown(false)
            } else {
                picker.setPickerShown(true)
                otherPicker.setPickerShown(false)
            }
        }
        // Set after setTime, so the initial time does not mark hasChanges.
        picker.onTimePickerChanged = (object : TimePickerView.OnTimePickerChangedListener {
            override fun onTimePicked() {
                hasChanges = true
                updateSaveButtonState()
            }
        })
    }

    /**
     * An enabled save button is taken as the sign of unsaved input. In that case a yes/no dialog
     * asks first, and only yes calls super.onBackPressed; with the button disabled the screen
     * closes at once. For example, a new off time with all days preselected and a prefilled name
     * has save enabled, so back asks first.
     */
    override fun onBackPressed() {
        if (!binding.setButton.isEnabled) {
            super.onBackPressed()
        } else {
            dialog { materialDialog ->
                materialDialog.title(R.string.create_off_time_back_title, null)
                materialDialog.message(R.string.create_off_time_back_message)
                materialDialog.negativeButton(R.string.no) { it.dismiss() }
                materialDialog.positiveButton(R.string.yes) {
                    super.onBackPressed()
                }
                materialDialog
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that the lateinit fields and the factory behind
        // viewModel are set before anything reads them.
        activityComponent.injectOffTimeDetails(this)
        super.onCreate(savedInstanceState)
        // Must be read before populate, which branches on whether it is null.
        offTimeId = intent.getStringExtra("EXTRA_OFF_TIME_ID")
        setContentView(binding.rootView)
        // Resize mode makes the layout shrink when the keyboard opens instead of being covered by
        // it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        if (offTimeId != null) {
            populate(offTime = viewModel.findOffTime(profileId, offTimeId!!))
        } else {
            // Create mode takes optional presets. as? turns a missing or wrongly typed extra into
            // null, and populate then falls back to its defaults.
            populate(
                name = intent.getStringExtra("EXTRA_OFF_TIME_NAME"),
                days = intent.getSerializableExtra("EXTRA_OFF_TIME_DAYS") as? ArrayList<DayOfWeek>,
                startTime = intent.getSerializableExtra("EXTRA_OFF_TIME_START") as? LocalTime,
                endTime = intent.getSerializableExtra("EXTRA_OFF_TIME_END") as? LocalTime
            )
        }

        binding.weekDayPickerView.setOnWeekDaySelectedListener(object : WeekDayPickerListener {
            override fun onDayPicked(weekDayPickerView: WeekDayPickerView) {
                hasChanges = true
                updateSaveButtonState()
            }
        })

        // Also shows the clear icon only while the name has text. Clearing through the icon fires
        // this watcher too, so it counts as a change.
        binding.timeEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                hasChanges = true
                binding.iconView.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                updateSaveButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.iconView.setOnClickListener {
            binding.timeEditText.text.clear()
        }

        // Visible only in edit mode, because populate hides it otherwise. Yes passes the click to
        // SaveOffTimeLambda built with this activity; no only closes the dialog.
        binding.labelView.setOnClickListener {
            dialog { materialDialog ->
                materialDialog.title(R.string.create_off_time_delete_title)
                materialDialog.message(R.string.create_off_time_delete_message)
                materialDialog.negativeButton(R.string.no)
                materialDialog.positiveButton(R.string.yes, click = SaveOffTimeLambda(this))
                materialDialog
            }
        }

        binding.setButton.setOnClickListener { onSaveClicked() }
    }

    private fun onSaveClicked() {
        h.y0(this)
        // timePickerView1 holds the end time and timePickerView2 the start, matching how populate
        // filled them.
        val endTime: LocalTime = binding.timePickerView1.getLocalTime()
        val startTime: LocalTime = binding.timePickerView2.getLocalTime()
        val offTimeName = binding.timeEditText.text.trim()
        val daysSelected = binding.weekDayPickerView.daysSelected
        // Start must be strictly before end, so a range may not cross midnight and equal times are
        // rejected. For example, 21:00 to 07:00 or 08:00 to 08:00 both go to the time dialog in
        // the else branch.
        if (startTime.isBefore(endTime)) {
            val profile = viewModel.profileService.getProfile(profileId)
            // When no profile is loaded there is nothing to compare against, and the save goes
            // ahead without a check.
            val conflictingOffTime: ProfileOffTime? = if (profile != null) {
                // the off time being edited does not conflict with itself
                val enabledOffTimes = profile.data?.offTimes.orEmpty().filter { profileOffTime ->
                    if (!offTimeId.isNullOrEmpty() && profileOffTime.id == offTimeId) {
                        false
                    } else {
                        profileOffTime.isEnabled
                    }
                }
                // All times are placed on today's date so they can be compared as date-times.
                val today = LocalDate.now()
                val startDate = today.atTime(startTime)
                val endDate = today.atTime(endTime)
                enabledOffTimes.firstOrNull { offTime ->
                    val offTimeEndDate = today.atTime(offTime.end)
                    val offTimeStartDate = today.atTime(offTime.start)
                    // an off time that ends before it starts runs past midnight
                    val dateFuture =
                        if (offTime.end.isBefore(offTime.start)) offTimeEndDate.plusHours(24L) else offTimeEndDate
                    val datePast =
                        if (offTime.end.isBefore(offTime.start)) offTimeStartDate.plusHours(-24L) else offTimeStartDate
                    // For a stored off time of 22:00 to 06:00, the two windows are yesterday 22:00
                    // to today 06:00 and today 22:00 to tomorrow 06:00. For a same-day one such as
                    // 13:00 to 15:00, both windows are identical. A stored off time is the
                    // conflict when it shares at least one weekday with the selection and
                    // viewModel.overlaps reports a match for either window; firstOrNull keeps only
                    // the first such match.
                    daysSelected.any { offTime.days.contains(it) } &&
                            (viewModel.overlaps(startDate, endDate, datePast, offTimeEndDate) ||
                                    viewModel.overlaps(startDate, endDate, offTimeStartDate, dateFuture))
                }
            } else {
                null
            }
            // With no clash the save runs at once; with a clash the user is asked first, and yes
            // saves the same values.
            if (conflictingOffTime == null) {
                saveOffTime(profileId, offTimeId, offTimeName.toString(), startTime, endTime, daysSelected)
            } else {
                // The message names the other off time only when its type is OffTime; any other
                // type gets the bedtime wording.
                val message = when {
                    conflictingOffTime.type == ProfileOffTimeType.OffTime ->
                        getString(R.string.create_off_time_overlap_message, offTimeName, conflictingOffTime.name)
                    else -> getString(R.string.create_off_time_overlap_bedtime_message, offTimeName)
                }

                dialog { materialDialog ->
                    materialDialog.message(text = message)
                    materialDialog.negativeButton(R.string.no)
                    materialDialog.positiveButton(R.string.yes) {
                        saveOffTime(profileId, offTimeId, offTimeName.toString(), startTime, endTime, daysSelected)
                    }
                    materialDialog
                }
            }
        } else {
            createDialog(
                getString(R.string.create_off_time_time_title),
                getString(R.string.create_off_time_time_message),
                null
            )
        }
    }

    /**
     * Works in two modes. With offTime null it uses the given presets or defaults and hides the
     * label. Otherwise it copies the stored off time and shows both the clear icon and the label.
     * Either way it ends by recomputing the save button.
     */
    private fun populate(
        offTime: ProfileOffTime? = null,
        name: String? = null,
        days: List<DayOfWeek>? = null,
        startTime: LocalTime? = null,
        endTime: LocalTime? = null
    ) {
        if (offTime == null) {
            // When no preset days are given, all seven days are selected.
            binding.weekDayPickerView.setInitialSelectedDays(days ?: DayOfWeek.values().toList())
            binding.timeEditText.setText(name)
            binding.iconView.visibility = if (name.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.labelView.visibility = View.GONE

            // The defaults are now and one hour later, with the minutes kept. Calendar rolls the
            // hour over, so at 23:30 the end becomes 00:30, and that pair then fails the
            // start-before-end check on save.
            val calendar = Calendar.getInstance()
            val nowStartTime: LocalTime = LocalTime.of(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
            )
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            val nowEndTime: LocalTime = LocalTime.of(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
            )
            // timePickerView2 gets the start and timePickerView1 the end. Each is passed the
            // other, so opening one closes the other.
            setupTimePickers(binding.timePickerView2, binding.timePickerView1, startTime ?: nowStartTime)
            setupTimePickers(binding.timePickerView1, binding.timePickerView2, endTime ?: nowEndTime)
        } else {
            binding.weekDayPickerView.setInitialSelectedDays(offTime.days)
            binding.timeEditText.setText(offTime.name)
            binding.iconView.visibility = View.VISIBLE
            binding.labelView.visibility = View.VISIBLE
            setupTimePickers(binding.timePickerView2, binding.timePickerView1, offTime.start)
            setupTimePickers(binding.timePickerView1, binding.timePickerView2, offTime.end)
        }
        updateSaveButtonState()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The tracked screen name follows the mode.
        if (offTimeId == null) {
            analytics.trackScreen(this, "OffTimeCreatePgView", null)
        } else {
            analytics.trackScreen(this, "OffTimeEditPgView", null)
        }
    }

    /**
     * Opens onboarding for the same profile with EXTRA_FROM_OFF_TIME set to true.
     */
    fun openOnboarding() {
        val intent = Intent(this, OffTimeOnboardingActivity::class.java)
        intent.putExtra("EXTRA_PROFILE_ID", profileId)
        intent.putExtra("EXTRA_FROM_OFF_TIME", true)
        startActivity(intent)
    }

    /**
     * Starts the list screen for the same profile with EXTRA_FROM_OFF_TIME set to true. It is
     * called after a successful save, just before finish.
     */
    fun openOffTimes() {
        val intent = Intent(this, OffTimesActivity::class.java)
        intent.putExtra("EXTRA_PROFILE_ID", profileId)
        intent.putExtra("EXTRA_FROM_OFF_TIME", true)
        startActivity(intent)
    }
}
