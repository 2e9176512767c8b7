/*
 * Declares one callback, onDayPicked, which receives a WeekDayPickerView.
 */
package app.ui.slider

import com.dallenia.safepath.family.core.component.WeekDayPickerView

interface WeekDayPickerListener {
    fun onDayPicked(dayPickerView: WeekDayPickerView)
}
