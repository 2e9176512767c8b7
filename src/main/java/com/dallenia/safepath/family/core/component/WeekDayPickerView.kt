/*
 * Shows seven day-of-week buttons and keeps a list of the selected DayOfWeek values in step with
 * the buttons. setInitialSelectedDays records a baseline and marks the matching buttons. Each tap
 * toggles a button through updateDayState and then tells the listener. hasDaySelectionChanged
 * compares the current list with the baseline, which changes only when setInitialSelectedDays is
 * called again.
 */
package com.dallenia.safepath.family.core.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import b.l.e.x.h
import app.main.family.core.base.R
import app.ui.slider.WeekDayPickerListener
import app.ui.binding.ViewWeekDayPickerBinding
import java.time.DayOfWeek

class WeekDayPickerView(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Current selection in tap order, changed only by updateDayState. daysSelected returns this
     * same list, so callers see later changes.
     */
    private val _daysSelected = ArrayList<DayOfWeek>()
    /**
     * Baseline copied in setInitialSelectedDays; clicks never touch it.
     */
    private val _oldDaysSelected = ArrayList<DayOfWeek>()
    private var onWeekDaySelectedListener: WeekDayPickerListener? = null
    private var binding: ViewWeekDayPickerBinding

    val daysSelected: List<DayOfWeek>
        get() = _daysSelected

    val oldDaysSelected: List<DayOfWeek>
        get() = _oldDaysSelected

    init {
        this.binding = ViewWeekDayPickerBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding.timelimitsDayMonday.setOnClickListener { onDayClicked(it) }
        this.binding.timelimitsDayTuesday.setOnClickListener { onDayClicked(it) }
        this.binding.timelimitsDayWednesday.setOnClickListener { onDayClicked(it) }
        this.binding.timelimitsDayThursday.setOnClickListener { onDayClicked(it) }
        this.binding.timelimitsDayFriday.setOnClickListener { onDayClicked(it) }
        this.binding.timelimitsDaySaturday.setOnClickListener { onDayClicked(it) }
        this.binding.timelimitsDaySunday.setOnClickListener { onDayClicked(it) }
    }

    /**
     * Copies the list as the baseline, then selects the button of each listed day. Buttons for
     * unlisted days are left as they are, and the listener is not notified.
     */
    fun setInitialSelectedDays(selectedDays: List<DayOfWeek>) {
        this._oldDaysSelected.clear()
        this._oldDaysSelected.addAll(selectedDays)

        if (selectedDays.contains(DayOfWeek.MONDAY)) updateDayState(binding.timelimitsDayMonday, true)
        if (selectedDays.contains(DayOfWeek.TUESDAY)) updateDayState(binding.timelimitsDayTuesday, true)
        if (selectedDays.contains(DayOfWeek.WEDNESDAY)) updateDayState(binding.timelimitsDayWednesday, true)
        if (selectedDays.contains(DayOfWeek.THURSDAY)) updateDayState(binding.timelimitsDayThursday, true)
        if (selectedDays.contains(DayOfWeek.FRIDAY)) updateDayState(binding.timelimitsDayFriday, true)
        if (selectedDays.contains(DayOfWeek.SATURDAY)) updateDayState(binding.timelimitsDaySaturday, true)
        if (selectedDays.contains(DayOfWeek.SUNDAY)) updateDayState(binding.timelimitsDaySunday, true)
    }

    /**
     * Treats both lists as sets and ignores order. A size difference means changed; otherwise it
     * is changed only if some current day is missing from the baseline. For example, baseline
     * [MON, WED] with current [WED, MON] gives false, and with current [MON, FRI] gives true.
     */
    fun hasDaySelectionChanged(): Boolean {
        val sortedOldSelectedDays = this._oldDaysSelected
        val sortedNewSelectedDays = this._daysSelected

        if (sortedNewSelectedDays.size != sortedOldSelectedDays.size) {
            return true
        }

        return sortedNewSelectedDays.any { !sortedOldSelectedDays.contains(it) }
    }

    fun setOnWeekDaySelectedListener(onWeekDaySelectedListener: WeekDayPickerListener) {
        this.onWeekDaySelectedListener = onWeekDaySelectedListener
    }

    // Toggles the tapped day and notifies the listener
    private fun onDayClicked(v: View) {
        updateDayState(v, !v.isSelected)
        // The listener gets this view after the list is updated, so it can read daysSelected or
        // call hasDaySelectionChanged.
        onWeekDaySelectedListener?.onDayPicked(this)
        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    /**
     * Adds or removes the day mapped to the view so the list follows state, flips the selected
     * flag, and sets the text colour from state for Buttons. Views other than the seven day
     * buttons change no list.
     */
    private fun updateDayState(v: View, state: Boolean) {
        h.z0(v.context, v)
        when (v) {
            binding.timelimitsDayMonday -> if (state) _daysSelected.add(DayOfWeek.MONDAY) else _daysSelected.remove(DayOfWeek.MONDAY)
            binding.timelimitsDayTuesday -> if (state) _daysSelected.add(DayOfWeek.TUESDAY) else _daysSelected.remove(DayOfWeek.TUESDAY)
            binding.timelimitsDayWednesday -> if (state) _daysSelected.add(DayOfWeek.WEDNESDAY) else _daysSelected.remove(DayOfWeek.WEDNESDAY)
            binding.timelimitsDayThursday -> if (state) _daysSelected.add(DayOfWeek.THURSDAY) else _daysSelected.remove(DayOfWeek.THURSDAY)
            binding.timelimitsDayFriday -> if (state) _daysSelected.add(DayOfWeek.FRIDAY) else _daysSelected.remove(DayOfWeek.FRIDAY)
            binding.timelimitsDaySaturday -> if (state) _daysSelected.add(DayOfWeek.SATURDAY) else _daysSelected.remove(DayOfWeek.SATURDAY)
            binding.timelimitsDaySunday -> if (state) _daysSelected.add(DayOfWeek.SUNDAY) else _daysSelected.remove(DayOfWeek.SUNDAY)
        }

        // Toggled rather than set from state; onDayClicked passes !isSelected, so for clicks the
        // flag and state agree.
        v.isSelected = !v.isSelected

        if (v is Button) {
            val colorId: Int = if (state) R.color.week_day_selected_text else R.color.week_day_unselected_text
            val color = v.context.getColor(colorId)
            v.setTextColor(color)
        }
    }
}
