/*
 * Lets the user create or edit one quiet mode of a device, made of a title, a start and end time,
 * and a set of weekdays. onCreate reads the device id and optional item id from the arguments,
 * loads the device through viewModel and picks add or edit mode; onCreateView must run after it,
 * because it reads mode and quietMode to seed the times, the title and the highlighted days. The
 * times live in the startTime and endTime fields and change through TimeSetListener, while the
 * chosen days live only in each weekday view's isSelected flag. Saving or deleting sends the whole
 * device through viewModel.patchDevice off the main thread; on success it logs analytics and pops
 * the back stack, and on failure it shows an error.
 */
package app.quietmode

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.R
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import app.base.BaseFragment
import app.databinding.FragmentQuietModeDetailsBinding
import app.device.quiet.DeviceQuietModes
import app.family.devicetracking.ScheduleLabels
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import app.device.settings.DeviceSettings
import app.network.api.error.ApiErrorCode
import app.ui.util.DispatcherProvider
import app.util.DateFormatter
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.QuietMode
import com.dallenia.safepath.family.core.data.model.Recurrence
import com.dallenia.safepath.family.core.data.model.SingleDeviceData
import com.dallenia.safepath.family.core.exception.RequestErrorException
import io.reactivex.disposables.CompositeDisposable
import java.time.DayOfWeek
import java.time.LocalTime
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import timber.log.Timber
import unnamed.QuietModeClickListener

/**
 * State here is shared between the lifecycle callbacks, the click listeners and the time picker
 * callbacks, all of which run on the main thread.
 */
class QuietModeDetailsFragment : BaseFragment() {

    /**
     * Set in onCreate from whether an item id argument exists; it decides the default times and
     * days and which toolbar title and menu are shown.
     */
    enum class QuietModeEditMode {
        ADD_NEW_QUIET_MODE,
        EDIT_EXISTING_QUIET_MODE
    }

    /**
     * Tells TimeSetListener which of startTime or endTime to overwrite and which label to refresh.
     */
    enum class TimePickerType {
        START,
        END
    }

    /**
     * Supplies the device in onCreate and sends the patched device in saveQuietMode.
     */
    @Inject
    lateinit var viewModel: DeviceQuietModes

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * The view fields are assigned in onCreateView; touching them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleEditText: EditText
    private lateinit var startTimeContainer: View
    lateinit var startTimeTextView: TextView
    private lateinit var endTimeContainer: View
    lateinit var endTimeTextView: TextView
    /**
     * The isSelected flag of these seven views is the only record of the chosen days, read by
     * buildRecurrence and updateSaveButtonState.
     */
    private lateinit var sundayTextView: TextView
    private lateinit var mondayTextView: TextView
    private lateinit var tuesdayTextView: TextView
    private lateinit var wednesdayTextView: TextView
    private lateinit var thursdayTextView: TextView
    private lateinit var fridayTextView: TextView
    private lateinit var saturdayTextView: TextView
    private lateinit var saveButton: Button

    /**
     * Assigned in onCreateView, either from the defaults or from the stored quiet mode, and
     * replaced by TimeSetListener.
     */
    lateinit var startTime: LocalTime

    lateinit var endTime: LocalTime

    /**
     * Assigned on both branches of onCreate, so it is always set before onCreateView reads it.
     */
    lateinit var mode: QuietModeEditMode

    /**
     * Both stay null when the fragment has no arguments or the keys are absent.
     */
    private var deviceUdid: String? = null
    var itemId: String? = null
    var device: Device? = null
    /**
     * Null in add mode, and also in edit mode when the id names no entry in the device's quiet
     * modes.
     */
    private var quietMode: QuietMode? = null

    /**
     * Cleared in onDestroyView and disposed in onDestroy; an RxJava composite that is already
     * disposed disposes anything added to it right away.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection comes first so that viewModel and the other fields are ready before onCreate
        // uses them.
        daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceUdid = arguments?.getString("EXTRA_DEVICE_UDID")
        itemId = arguments?.getString("EXTRA_ITEM_ID_KEY")
        device = viewModel.getDevice(deviceUdid)
        val id = itemId
        if (id != null) {
            mode = QuietModeEditMode.EDIT_EXISTING_QUIET_MODE
            // Null when the device, its SingleDeviceData or the keyed entry is missing.
            quietMode = device?.getData(SingleDeviceData::class.java)?.quietModes?.get(id)
        } else {
            mode = QuietModeEditMode.ADD_NEW_QUIET_MODE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentQuietModeDetailsBinding.inflate(inflater, container, false)
        titleEditText = binding.quietModeTitleEditText
        startTimeContainer = binding.quietModeStartTimeContainer
        startTimeTextView = binding.quietModeStartValueTextView
        endTimeContainer = binding.quietModeEndTimeContainer
        endTimeTextView = binding.quietModeEndValueTextView
        sundayTextView = binding.quietModeRecurrenceSundayItem
        mondayTextView = binding.quietModeRecurrenceMondayItem
        tuesdayTextView = binding.quietModeRecurrenceTuesdayItem
        wednesdayTextView = binding.quietModeRecurrenceWednesdayItem
        thursdayTextView = binding.quietModeRecurrenceThursdayItem
        fridayTextView = binding.quietModeRecurrenceFridayItem
        saturdayTextView = binding.quietModeRecurrenceSaturdayItem
        saveButton = binding.quietModeSaveButton

        // In add mode the window defaults to 08:00–11:00; end minus start is 3 hours, so the time
        // check in updateSaveButtonState passes and only a title is needed, because every day is
        // highlighted below.
        if (mode == QuietModeEditMode.ADD_NEW_QUIET_MODE || quietMode == null) {
            startTime = LocalTime.of(8, 0)
            endTime = LocalTime.of(11, 0)
        } else {
            // Inside this block, mode is the found QuietMode and shadows the edit-mode field.
            // An item id that names no quiet mode took the defaults above instead.
            quietMode?.let { mode ->
                titleEditText.setText(mode.title)

                startTime = mode.start
                endTime = mode.end

                mode.recurrence.days.forEach { day ->
                    when (day) {
                        DayOfWeek.SUNDAY -> highlightDay(sundayTextView)
                        DayOfWeek.MONDAY -> highlightDay(mondayTextView)
                        DayOfWeek.TUESDAY -> highlightDay(tuesdayTextView)
                        DayOfWeek.WEDNESDAY -> highlightDay(wednesdayTextView)
                        DayOfWeek.THURSDAY -> highlightDay(thursdayTextView)
                        DayOfWeek.FRIDAY -> highlightDay(fridayTextView)
                        DayOfWeek.SATURDAY -> highlightDay(saturdayTextView)
                        else -> Unit
                    }
                }
            }
        }

        // Re-checks the save button after each edit, so clearing the title disables it again.
        titleEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit
        })

        // toDate places the time on today's date so DateUtils can format it in the device's 12- or
        // 24-hour style, for example 08:00 as "8:00 AM" or "08:00".
        startTimeTextView.text = DateUtils.formatDateTime(
            context,
            toDate(startTime).time,
            DateUtils.FORMAT_SHOW_TIME
        )
        // The picker opens at the stored start time, not at the current clock time.
        startTimeContainer.setOnClickListener {
            showTimePicker(
                TimePickerType.START,
                startTime
            )
        }

        endTimeTextView.text = DateUtils.formatDateTime(
            context,
            toDate(endTime).time,
            DateUtils.FORMAT_SHOW_TIME
        )
        endTimeContainer.setOnClickListener {
            showTimePicker(
                TimePickerType.END,
                endTime
            )
        }

        // Every day gets a toggle listener; only in add mode do all seven start selected, while in
        // edit mode the saved days were highlighted above.
        listOf(
            sundayTextView,
            mondayTextView,
            tuesdayTextView,
            wednesdayTextView,
            thursdayTextView,
            fridayTextView,
            saturdayTextView
        ).forEach { day ->
            if (mode == QuietModeEditMode.ADD_NEW_QUIET_MODE) {
                highlightDay(day)
            }
            day.setOnClickListener(ToggleClickListener(day))
        }

        saveButton.setOnClickListener(QuietModeClickListener(2, this))

        // Computes the initial enabled state once the title, the times and the days are in place.
        updateSaveButtonState()
        return binding.root
    }

    /**
     * Both modes enable the up arrow; only edit mode gets the delete menu.
     */
    override fun setupContent() {
        if (mode == QuietModeEditMode.ADD_NEW_QUIET_MODE) {
            val toolbarBuilder = ToolbarBuilder.from(activity)
            toolbarBuilder.title(R.string.quiet_modes_toolbar_add_quiet_mode)
            toolbarBuilder.homeAsUpEnabled = true
            toolbarBuilder.build()
        } else {
            val toolbarBuilder = ToolbarBuilder.from(activity)
            toolbarBuilder.title(R.string.quiet_modes_toolbar_edit_quiet_mode)
            toolbarBuilder.homeAsUpEnabled = true
            toolbarBuilder.menuResource = R.menu.menu_fragment_delete_quiet_mode
            toolbarBuilder.onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
                if (item?.itemId == R.id.menu_delete_quiet_mode) {
                    // The entry is removed from the device's quiet mode map in place, so the patch
                    // that follows sends the device without it.
                    device?.getData(SingleDeviceData::class.java)?.quietModes?.remove(quietMode?.id)
                    saveQuietMode(save = false)
                    true
                } else {
                    false
                }
            }
            toolbarBuilder.build()
        }
    }

    /**
     * Selection is what buildRecurrence and the save check read; the color is only visual, and
     * calling this twice leaves the same state.
     */
    fun highlightDay(view: TextView) {
        view.isSelected = true
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                R.color.H
            )
        )
    }

    /**
     * Uses today's date in the default time zone and keeps the current milliseconds; for example
     * 22:30 becomes today at 22:30:00.
     */
    fun toDate(time: LocalTime): Date {
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, time.hour)
        cal.set(Calendar.MINUTE, time.minute)
        cal.set(Calendar.SECOND, time.second)
        return cal.time
    }

    /**
     * Days are always listed Sunday first, whatever order they were tapped in; with nothing
     * selected the list is empty.
     */
    fun buildRecurrence(): Recurrence {
        val days = mutableListOf<DayOfWeek>()

        if (sundayTextView.isSelected) {
            days.add(DayOfWeek.SUNDAY)
        }

        if (mondayTextView.isSelected) {
            days.add(DayOfWeek.MONDAY)
        }

        if (tuesdayTextView.isSelected) {
            days.add(DayOfWeek.TUESDAY)
        }

        if (wednesdayTextView.isSelected) {
            days.add(DayOfWeek.WEDNESDAY)
        }

        if (thursdayTextView.isSelected) {
            days.add(DayOfWeek.THURSDAY)
        }

        if (fridayTextView.isSelected) {
            days.add(DayOfWeek.FRIDAY)
        }

        if (saturdayTextView.isSelected) {
            days.add(DayOfWeek.SATURDAY)
        }

        return Recurrence().apply {
            this.days = days
        }
    }

    /**
     * The dialog follows the system 24-hour setting and hands the chosen time to TimeSetListener
     * for the given type.
     */
    fun showTimePicker(type: TimePickerType, time: LocalTime) {
        val dialog = TimePickerDialog(
            activity,
            TimeSetListener(type),
            time.hour,
            time.minute,
            DateFormat.is24HourFormat(activity)
        )
        dialog.show()
    }

    /**
     * Requires a non-null device, because device!! throws NullPointerException otherwise; save
     * selects success analytics when true and removal analytics when false.
     */
    fun saveQuietMode(save: Boolean) {
        setProgressVisible(true)

        // The whole device object is sent, so any quiet mode changes must already be applied to it
        // before this call.
        val quietModeCompletable = viewModel.patchDevice(deviceUdid, device!!)
        val subscribe = quietModeCompletable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (save){
                    val bundle = Bundle()
                    // Both values reflect the current screen state at the moment the patch
                    // succeeds.
                    bundle.putString(BUNDLE_QUIET_MODE_DAYS, ScheduleLabels.describeDays(buildRecurrence()))
                    bundle.putString(BUNDLE_QUIET_MODE_START_TIME, ScheduleLabels.describeTimeOfDay(startTime))

                    // Logs straight to Firebase through the delegate instead of
                    // analytics.logEvent; the cast throws ClassCastException if the delegate is
                    // any other type.
                    analytics.ensureInitialized()
                    val tracker = analytics.delegate
                    if (tracker != null) {
                        val firebaseTracker = tracker as FirebaseEventLogger
                        if (firebaseTracker.settings.isAnalyticsEnabled()) {
                            firebaseTracker.firebaseAnalytics.logEvent("QuiteModeSuccess", bundle)
                            // With event logging on, each bundle parameter is also written to the
                            // debug log.
                            if (DeviceSettings.isAnalyticsEventsLogging()) {
                                Timber.d("FirebaseAnalyticsEvent %s sent", "QuiteModeSuccess")
                                for (key in bundle.keySet()) {
                                    Timber.d(
                                        "FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                        "QuiteModeSuccess",
                                        key,
                                        bundle.get(key)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    analytics.logEvent("QuiteModeRemoved")
                }
                
                Timber.d("Success patching quiet modes")
                setProgressVisible(false)
                // Leaves the screen only after the server call has completed.
                with(parentFragmentManager) {
                    popBackStack()
                }
            }, { error ->
                Timber.d("Error patching quiet modes")
                setProgressVisible(false)
                when (error) {
                    is RequestErrorException -> {
                        // The maximum-elements code shows its own message; other request errors
                        // use the general error handling.
                        if (error.requestError == ApiErrorCode.MAXIMUM_NUMBER_OF_ELEMENTS) {
                            (activity as? BaseActivity)?.showMessageDialog(context?.getString(R.string.quiet_mode_too_many_reminders_message), null)
                        } else {
                            findItem(DateFormatter.fromThrowable(error))
                        }
                    }
                    else -> findItem(DateFormatter.fromThrowable(error))
                }
            })
        // Clearing on destroyed views cancels the call, and then neither callback runs, so the
        // progress indicator is not hidden and the back stack is not popped.
        disposables.add(subscribe)
    }

    /**
     * Enabled only when the title is non-blank, the end comes strictly after the start on the same
     * day, and at least one day is selected.
     */
    fun updateSaveButtonState() {
        saveButton.isEnabled = (
                titleEditText.text.toString().trim().isNotEmpty()
                        && (endTime.hour - startTime.hour)
                    .let { endStartHoursDifference ->
                        if (endStartHoursDifference == 0)
                            // The minutes decide only when the hours are equal: 08:30–08:10 gives
                            // a difference of -20, so the button is disabled; 22:00–01:00 gives an
                            // hour difference of -21, so a window that crosses midnight cannot be
                            // saved.
                            endTime.minute - startTime.minute
                        else
                            endStartHoursDifference
                    }
                    .let { endStartDifference ->
                        endStartDifference > 0
                    }
                        && (sundayTextView.isSelected
                        || mondayTextView.isSelected
                        || tuesdayTextView.isSelected
                        || wednesdayTextView.isSelected
                        || thursdayTextView.isSelected
                        || fridayTextView.isSelected
                        || saturdayTextView.isSelected)
                )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing is final and happens only when the fragment itself is destroyed.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing cancels pending work but keeps the composite usable if a new view is created
        // later.
        disposables.clear()
    }

    /**
     * Flips one day's selection and then re-checks the save button, so deselecting the last day
     * disables it.
     */
    private inner class ToggleClickListener(private val textView: TextView) :
        View.OnClickListener {

        override fun onClick(view: View?) {
            if (textView.isSelected) {
                textView.isSelected = false
                // Deselecting resets the text color to R.color.P, while highlightDay sets
                // R.color.H.
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.P))
            } else {
                highlightDay(textView)
            }
            updateSaveButtonState()
        }
    }

    /**
     * Writes the picked time into the field named by its type, refreshes that label and re-checks
     * the save button.
     */
    private inner class TimeSetListener(private val timePickerType: TimePickerType) :
        TimePickerDialog.OnTimeSetListener {

        override fun onTimeSet(timePicker: TimePicker?, hourOfDay: Int, minute: Int) {
            // The picker gives only hours and minutes, so the seconds are always zero.
            val selectedTime = LocalTime.of(hourOfDay, minute)
            when (timePickerType) {
                TimePickerType.START -> {
                    startTime = selectedTime
                    startTimeTextView.text =
                        DateUtils.formatDateTime(
                            context,
                            toDate(startTime).time,
                            DateUtils.FORMAT_SHOW_TIME
                        )
                }
                TimePickerType.END -> {
                    endTime = selectedTime
                    endTimeTextView.text =
                        DateUtils.formatDateTime(
                            context,
                            toDate(endTime).time,
                            DateUtils.FORMAT_SHOW_TIME
                        )
                }
            }
            updateSaveButtonState()
        }
    }

    companion object {
        /**
         * Parameter keys for the success event bundle built in saveQuietMode.
         */
        private const val BUNDLE_QUIET_MODE_DAYS = "QuietMode"
        private const val BUNDLE_QUIET_MODE_START_TIME = "StartTime"
    }
}
