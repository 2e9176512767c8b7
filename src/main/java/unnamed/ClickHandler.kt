package unnamed

import android.view.View
import app.phone.change.ChangePhoneNumberFragment2
import app.phone.change.ErrorConsumer
import app.phone.change.ShowProgressConsumer
import app.phone.change.SuccessAction
import b.l.e.x.h

/**
 * Clicks of the profile phone number screen: action 0 is the clear icon, which empties the number
 * field; action 1 is the change button, which saves a valid number on the profile.
 */
class ClickHandler(private val action: Int, private val fragment: ChangePhoneNumberFragment2) : View.OnClickListener {

    override fun onClick(view: View) {
        val helper = fragment.requirePhoneNumberHelper()
        if (action == 0) {
            helper.phoneField.setText("")
            return
        }
        val profileId = fragment.profileId ?: return
        // The number is checked the same way the text watcher enables the button; an invalid
        // number is reported on the field and nothing is sent.
        if (!h.I1(fragment.context, helper, true, true)) {
            return
        }
        val phoneNumber = helper.parseNumber()
        fragment.disposables.add(
            fragment.viewModel.updateProfile(profileId) { profile ->
                profile.phoneNumber = phoneNumber
                profile
            }
                .doOnSubscribe(ShowProgressConsumer<Any>(fragment))
                .subscribe(SuccessAction(fragment), ErrorConsumer<Any>(fragment))
        )
    }
}
