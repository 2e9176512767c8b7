package app.family.profile

import app.R
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity
import com.dallenia.safepath.family.core.data.model.Profile

/**
 * Lambda that fills the dialog shown when some, but not all, of the
 * devices of a profile have the VPN disabled.
 * @param activity The Profile Details Activity that shows the dialog.
 * @param profile The Profile whose internet is toggled.
 * @param internetEnabled Whether the internet of the profile is currently enabled.
 */
class SomeDevicesDialogLambda(
    val activity: ProfileDetailsActivity,
    val profile: Profile,
    val internetEnabled: Boolean
) : x2.o.b.l<MaterialDialog, MaterialDialog> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as MaterialDialog)


    /**
     * Shares its title with NoVpnDialogLambda but adds SomeDevicesOkLambda, so the toggle can
     * still go ahead.
     */
    override operator fun invoke(dialog: MaterialDialog): MaterialDialog {
        with(dialog) {
            title(R.string.profile_details_internet_pause_no_vpn_title)
            message(R.string.profile_details_internet_pause_no_vpn_on_some_devices_description)
            // The OK lambda reads profile and internetEnabled back from this object.
            positiveButton(R.string.ok) { SomeDevicesOkLambda(this@SomeDevicesDialogLambda)(it) }
            negativeButton(R.string.cancel)
        }
        return dialog
    }
}
