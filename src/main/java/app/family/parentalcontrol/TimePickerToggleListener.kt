/*
 * Toggles the first of two time pickers; opening it also closes the second, while closing it
 * leaves the second as it is.
 */
package app.family.parentalcontrol

import android.view.View
import com.dallenia.safepath.family.core.activity.parentalcontrol.TimePickerView
import java.time.LocalTime

class TimePickerToggleListener(
    time: LocalTime?,
    val firstPicker: TimePickerView,
    val secondPicker: TimePickerView
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (firstPicker.isPickerVisible()) {
            firstPicker.setPickerShown(false)
        } else {
            firstPicker.setPickerShown(true)
            secondPicker.setPickerShown(false)
        }
    }
}
