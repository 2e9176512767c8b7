/*
 * Reacts to the security switch: turning it on opens PinCodeActivity, and turning it off deletes
 * the stored PREFS_PIN_CODE entry at once.
 */
package app.settings

import android.content.Intent
import android.widget.CompoundButton
import com.dallenia.safepath.family.core.activity.settings.PinCodeActivity
import com.dallenia.safepath.family.core.activity.settings.SecuritySettingsActivity

class SecurityToggleListener(private val activity: SecuritySettingsActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            activity.startActivity(Intent(activity, PinCodeActivity::class.java))
        } else {
            // apply writes in the background, so the removal takes effect in memory immediately
            // but reaches disk later.
            activity.viewModel.sharedPreferences.edit().remove("PREFS_PIN_CODE").apply()
        }
    }
}
