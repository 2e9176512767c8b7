/*
 * A dialog for choosing a pick-up date and time, kept in selectedDateTime. Its binding is inflated
 * lazily, and onCreateDialog places the binding's root view in the dialog. onStart seeds the time
 * on the first start, fills the date and time labels, and wires the picker and button listeners.
 * onResume sizes the window and logs a page view. The date and time set listeners write accepted
 * choices back into selectedDateTime and refresh the text, or call showExpiredError for past
 * times.
 */
package app.permission.prompts

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.analytics.userprops.AnalyticsTracker
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.DialogScheduleDraleTorBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.DateTimePickerClickListener
import unnamed.PickUpScheduleClickListener
import com.afollestad.materialdialogs.MaterialDialog

/**
 * A dialog which allows the user to select their desired pick-up date and time.
 */
class DraleTorScheduleDialog(val analytics: AnalyticsTracker) : s2.p.d.c() {
    /**
     * Assigned in onStart, so reading it before the first onStart throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedDateTime: Calendar
    val binding: DialogScheduleDraleTorBinding by lazy {
        // Inflation happens on first access, so the fragment must be attached by then, because the
        // activity supplies the inflater.
        val view = LayoutInflater.from(activity).inflate(LayoutIds.dialog_schedule_pick_me_up, null, false)
        // Binds each required view; the first one missing is reported by its id.
        var missingId = ViewIds.guideline_left
        run bind@{
            val guidelineLeft = view.findViewById<Guideline>(missingId) ?: return@bind
            missingId = ViewIds.guideline_right
            val guidelineRight = view.findViewById<Guideline>(missingId) ?: return@bind
            missingId = ViewIds.pickup_date_text
            val pickupDateText = view.findViewById<TextView>(missingId) ?: return@bind
            missingId = ViewIds.pickup_date_time_text
            val pickupDateTimeText = view.findViewById<TextView>(missingId) ?: return@bind
            missingId = ViewIds.pickup_time_text
            val pickupTimeText = view.findViewById<TextView>(missingId) ?: return@bind
            missingId = ViewIds.schedule_pick_up_cancel
            val schedulePickUpCancel = view.findViewById<Button>(missingId) ?: return@bind
            missingId = ViewIds.schedule_pick_up_set
            val schedulePickUpSet = view.findViewById<Button>(missingId) ?: return@bind
            missingId = ViewIds.schedule_pickup_text
            val schedulePickupText = view.findViewById<TextView>(missingId) ?: return@bind
            // Reached only when every view was found; the root of the layout must be a
            // ConstraintLayout, or the cast throws.
            return@lazy DialogScheduleDraleTorBinding(view as ConstraintLayout, guidelineLeft, guidelineRight, pickupDateText,
                    pickupDateTimeText, pickupTimeText, schedulePickUpCancel, schedulePickUpSet, schedulePickupText)
        }
        // Reached only after an early return@bind. For example, if pickup_time_text is absent, the
        // message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun updateDateTimeText() {
        // Follows the device clock setting: a 14:30 pick-up reads "- 14:30" in 24-hour mode and "-
        // 2:30 PM" otherwise.
        val sdf = if (DateFormat.is24HourFormat(activity)) SimpleDateFormat("EEE, d MMM - HH:mm", Locale.getDefault())
                  else SimpleDateFormat("EEE, d MMM - h:mm a", Locale.getDefault())
        val dateTimeText = sdf.format(selectedDateTime.time)
        binding.pickupDateTimeText.text = dateTimeText
    }

    fun showExpiredError() {
        // When the fragment has no context, for example after it is detached, the error dialog is
        // skipped without any notice.
        context?.let { context ->
            val errorDialog = DialogFactory.createDialog(context)
            errorDialog.message(StringResources.pick_me_up_schedule_expired_time_error)
            errorDialog.negativeButton(StringResources.ok)
            errorDialog.show()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment is not attached to an activity.
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = s2.b.k.e.a(activity)
        builder.c(binding.rootView)
        return builder.a()
    }

    override fun onResume() {
        super.onResume()
        // Applies the fixed width and height from dimension resources and a transparent
        // background, so only the layout's own shapes show.
        dialog?.window?.run {
            val width = resources.getDimensionPixelSize(DimenRes.dialog_width)
            val height = resources.getDimensionPixelSize(DimenRes.dialog_height)
            setLayout(width, height)
            setBackgroundDrawable(ColorDrawable(0))
        }

        // Logged on every resume, so returning to the dialog counts as another view.
        analytics.logEvent("DraleTorSchedulePgView")
    }

    override fun onStart() {
        super.onStart()

        // Initialize selectedDateTime on first start to be five minutes from current time
        if (!::selectedDateTime.isInitialized) {
            // Calendar rolls minutes over leniently: at 10:58, minute 63 becomes 11:03. The guard
            // keeps a time the user already chose across stop and start.
            selectedDateTime = Calendar.getInstance().apply { set(Calendar.MINUTE, get(Calendar.MINUTE) + 5) }
        }

        // Recomputed on every start, independent of selectedDateTime, and passed to both picker
        // listeners.
        val presetDateTime = Calendar.getInstance().apply { set(Calendar.MINUTE, get(Calendar.MINUTE) + 5) }
        updateDateTimeText()

        binding.pickupDateText.run {
            // Shows an abbreviated weekday and date, while the time label below shows only the
            // time.
            text = DateUtils.formatDateTime(this@DraleTorScheduleDialog.context, selectedDateTime.time.time, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)
            setOnClickListener(DateTimePickerClickListener(0, this@DraleTorScheduleDialog, presetDateTime))
        }

        binding.pickupTimeText.run {
            text = DateUtils.formatDateTime(context, selectedDateTime.timeInMillis, DateUtils.FORMAT_SHOW_TIME)
            setOnClickListener(DateTimePickerClickListener(1, this@DraleTorScheduleDialog, presetDateTime))
        }

        // The same listener class handles both buttons and is told them apart by its first
        // argument, 0 or 1.
        binding.schedulePickUpSet.setOnClickListener(PickUpScheduleClickListener(0, this))
        binding.schedulePickUpCancel.setOnClickListener(PickUpScheduleClickListener(1, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
