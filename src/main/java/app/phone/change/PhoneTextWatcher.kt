/*
 * Recomputes the button and icon state after each edit of the phone field.
 */
package app.phone.change

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import b.l.e.x.h

class PhoneTextWatcher(val fragment: ChangePhoneNumberFragment2) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(content: Editable) {
        // The action button's enabled state comes straight from h.I1 for the current helper.
        var enabled: Boolean = h.I1(fragment.context, fragment.requirePhoneNumberHelper(), true, false)
        fragment.binding.actionButton.isEnabled = (enabled == true)

        // Blank text, e.g. a field cleared to spaces, hides the icon; any other text shows it, the
        // same rule onCreateView applies.
        if (content.isBlank()) {
            fragment.requirePhoneNumberHelper().dropdownView.visibility = View.GONE
        } else {
            fragment.requirePhoneNumberHelper().dropdownView.visibility = View.VISIBLE
        }
    }
}
