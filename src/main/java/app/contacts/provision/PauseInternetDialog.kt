package app.contacts.provision

import app.resources.StringResources
import b.a.a.d
import com.dallenia.safepath.family.core.activity.detail.DeviceDetailsActivity

class PauseInternetDialog(val activity: DeviceDetailsActivity) :
    (d) -> d {

    override fun invoke(builder: d): d {
        return builder.apply {
            d.n(this, StringResources.dialog_pause_internet_title, null, 2)
            d.g(this, StringResources.dialog_pause_internet_message, null, null, 6)
            // No has no action, so only yes reaches PauseInternetConfirmAction.
            d.i(this, StringResources.no, null, null, 6)
            d.k(this, StringResources.yes, null, PauseInternetConfirmAction(this@PauseInternetDialog), 2)
        }
    }
}
