/*
 * Re-evaluates the save button of a QuietModeDetailsFragment on every text change; the before and
 * after callbacks do nothing.
 */
package app.quietmode

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(private val owner: QuietModeDetailsFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        owner.updateSaveButtonState()
    }
}
