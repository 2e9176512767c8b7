/*
 * Routes clicks on the quiet-mode details screen by action code. Codes 0 and 1 open the start or
 * end time picker, seeded with the current time. Code 2 builds a QuietMode from the title, times
 * and recurrence, puts it in the device's quiet-mode map under its id, then saves. Other codes
 * throw.
 */
package unnamed

import android.view.View
import app.quietmode.QuietModeDetailsFragment
import app.ui.util.WearHelper
import com.dallenia.safepath.family.core.data.model.QuietMode
import com.dallenia.safepath.family.core.data.model.SingleDeviceData

class QuietModeClickListener(@JvmField val action: Int, @JvmField val owner: Any) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (action) {
			0 -> {
				val fragment = owner as QuietModeDetailsFragment
				fragment.showTimePicker(QuietModeDetailsFragment.TimePickerType.START, fragment.startTime)
			}
			1 -> {
				val fragment = owner as QuietModeDetailsFragment
				fragment.showTimePicker(QuietModeDetailsFragment.TimePickerType.END, fragment.endTime)
			}
			2 -> {
				val fragment = owner as QuietModeDetailsFragment
				val guid = if (fragment.mode === QuietModeDetailsFragment.QuietModeEditMode.ADD_NEW_QUIET_MODE) {
					// fails early when the view model is not set yet
					fragment.viewModel
					WearHelper.randomUuid()
				} else {
					// Editing reuses the existing id, so the map put replaces that entry; a null
					// id becomes an empty string.
					fragment.itemId ?: ""
				}
				val quietModeName = fragment.titleEditText.text.toString().trim()
				val quietMode = QuietMode(guid, quietModeName, fragment.startTime, fragment.endTime, true, fragment.buildRecurrence())
				// A missing device or SingleDeviceData skips the map update, but saving still
				// runs.
				fragment.device?.let { device ->
					device.getData(SingleDeviceData::class.java)?.let { sdd ->
						sdd.getQuietModes()?.put(quietMode.id, quietMode)
					}
				}

				fragment.saveQuietMode(true)
			}
			else -> throw NullPointerException()
		}
	}
}
