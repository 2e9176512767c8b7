/*
 * Re-checks the custom filter screen's save button state whenever the text input changes. Only
 * onTextChanged acts, and the before and after callbacks do nothing.
 */
package app.family.parentalcontrol

import android.text.Editable
import android.text.TextWatcher
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCustomFilterActivity

class CustomFilterTextWatcher(
    private val activity: ParentalControlCustomFilterActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // This runs on every edit, including deletions, pastes and programmatic setText, so the
        // button state follows the current text.
        activity.updateSaveButtonState()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
