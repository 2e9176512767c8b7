/*
 * Wraps a platform TimePicker with a name label, a time label and an arrow that rotates when the
 * picker is shown or hidden. When the incrementInterval attribute is above 1, the minute wheel
 * shows only stepped values, so the picker's minute property then holds a slot index rather than a
 * minute. toMinuteValue turns that index back into a minute, and setTime does the reverse.
 * getLocalTime and updateTimeLabel both read through toMinuteValue, so callers get real minutes
 * rather than wheel positions.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.StyleableIds
import app.resources.ViewIds
import app.ui.binding.ViewTimePickerBinding
import app.family.parentalcontrol.TimePickerChangeListener
import b.l.e.x.h
import java.time.LocalTime

class TimePickerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    interface OnTimePickerChangedListener {
        fun onTimePicked()
    }

    private val binding: ViewTimePickerBinding
    /**
     * Zero-padded minute labels, one per slot: interval 15 gives "00", "15", "30" and "45". An
     * empty list means the minute wheel shows plain minutes.
     */
    private val incrementList: MutableList<String> = mutableListOf()
    private var incrementInterval = 1
    private lateinit var rotateOnHiding: Animation
    private lateinit var rotateOnShowing: Animation

    var onTimePickerChanged: OnTimePickerChangedListener? = null

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_time_picker, this, false)
        addView(view)

        // Stops inflation with the resource name in the message when the layout lacks a view the
        // binding needs.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val arrowView = view.findViewById<ImageView>(ViewIds.arrow_view) ?: missingView(ViewIds.arrow_view)
        val hourView = view.findViewById<TextView>(ViewIds.hour_view) ?: missingView(ViewIds.hour_view)
        val nameView = view.findViewById<TextView>(ViewIds.name_view) ?: missingView(ViewIds.name_view)
        val timePicker = view.findViewById<TimePicker>(ViewIds.time_picker) ?: missingView(ViewIds.time_picker)
        binding = ViewTimePickerBinding(view as ConstraintLayout, arrowView, hourView, nameView, timePicker)

        // Keeps one-minute steps as the default when no attributes are given.
        incrementInterval = 1
        attrs?.let {
            val values = context.obtainStyledAttributes(it, StyleableIds.TimePickerView)
            values.getString(StyleableIds.TimePickerView_description)?.let { description ->
                binding.nameView.text = description
            }
            // An interval of 1 or less leaves incrementList empty, and the check also keeps the
            // loop step positive.
            incrementInterval = values.getInt(StyleableIds.TimePickerView_incrementInterval, 1)
            if (incrementInterval > 1) {
                for (i in 0 until 60 step incrementInterval) {
                    incrementList.add(i.run { if (this < 10) "0$this" else "$this" })
                }
            }
            // The TypedArray is released only after every attribute has been read from it.
            values.recycle()
        }

        with(binding) {
            // Must run before any setTime call, because setTime and toMinuteValue rely on
            // incrementList matching what the wheel shows.
            if (incrementList.isNotEmpty()) {
                setMinutesIncrements(timePicker)
            }
            timePicker.setIs24HourView(DateFormat.is24HourFormat(context))
            timePicker.setOnTimeChangedListener(TimePickerChangeListener(timePicker, this@TimePickerView, context))
        }

        // fillAfter keeps the arrow at its rotated end angle instead of snapping back when the
        // animation ends.
        rotateOnHiding = AnimationUtils.loadAnimation(context, AnimRes.rotate_cw_180).apply { fillAfter = true }
        rotateOnShowing = AnimationUtils.loadAnimation(context, AnimRes.rotate_ccw_180).apply { fillAfter = true }
    }

    private fun setMinutesIncrements(timePicker: TimePicker) {
        // The minute wheel is found by the framework's own id. If nothing is found, or the view is
        // not a NumberPicker, the list is cleared so minutes are treated as raw values everywhere
        // else.
        val minutePickerId = Resources.getSystem().getIdentifier("minute", "id", "android")
        val minutePicker = timePicker.findViewById<View>(minutePickerId)
        if (minutePicker is NumberPicker) {
            val minMinute = 0
            // With four slots the wheel range is 0..3, and each index is displayed by its label.
            val maxMinute = incrementList.size - 1
            minutePicker.minValue = minMinute
            minutePicker.maxValue = maxMinute
            val values = incrementList.toTypedArray()
            minutePicker.displayedValues = values
            minutePicker.wrapSelectorWheel = true
        } else {
            incrementList.clear()
        }
    }

    fun getLocalTime(): LocalTime {
        return LocalTime.of(binding.timePicker.hour, toMinuteValue(binding.timePicker.minute))
    }

    /**
     * With slots, an index in range maps to its label: index 2 at interval 15 gives 30. Otherwise
     * a negative value becomes DEFAULT_VALUE and any other value passes through unchanged.
     */
    fun toMinuteValue(value: Int): Int {
        if (incrementList.isNotEmpty() && value in 0..(incrementList.size - 1)) {
            return incrementList[value].toInt()
        }
        return if (value < 0) DEFAULT_VALUE else value
    }

    fun isPickerVisible() = binding.timePicker.visibility == View.VISIBLE

    /**
     * The minute goes through toMinuteValue so the label shows the real minute, not the wheel
     * index.
     */
    fun updateTimeLabel() {
        binding.title.text = h.n0(
            binding.title.context,
            binding.timePicker.hour,
            toMinuteValue(binding.timePicker.minute)
        )
    }

    fun setTime(hour: Int, minute: Int) {
        var minuteValue = minute
        if (incrementList.isNotEmpty()) {
            // Picker index of the increment slot that contains the minute
            var index = 0
            for (value in incrementList) {
                // Stops at the slot whose range contains the minute. At interval 15, minute 37
                // passes "00" and "15" and breaks at "30", giving index 2. Minute 59 gives index
                // 3, and minute 0 gives index 0.
                if (value.toInt() + incrementInterval > minute) {
                    break
                }
                index++
            }
            minuteValue = index
        }
        with (binding.timePicker) {
            this.hour = hour
            this.minute = minuteValue
        }
        // Refreshes the label so it shows the snapped minute; for example, 37 is shown as 30.
        updateTimeLabel()
    }

    fun setPickerShown(visible: Boolean) {
        with(binding) {
            when (visible) {
                // Acts only on a real change of visibility, so repeated calls do not replay the
                // arrow rotation.
                true -> if (!isPickerVisible()) {
                    timePicker.setVisibility(View.VISIBLE)
                    icon.startAnimation(rotateOnShowing)
                }
                false -> if (isPickerVisible()) {
                    timePicker.setVisibility(View.GONE)
                    icon.startAnimation(rotateOnHiding)
                }
            }
        }
    }

    fun setDescription(name: String) {
        binding.nameView.text = name
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
