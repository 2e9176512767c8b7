package app.family.profile

import app.R
import b.a.a.d

/**
 * Lambda that fills the dialog shown when none of the devices
 * of a profile has the VPN enabled.
 */
object NoVpnDialogLambda : (d) -> d {

    /**
     * Holds no state and, unlike the other dialog lambdas, passes no callback, so nothing is
     * paused from here.
     */
    override operator fun invoke(dialog: d): d {
        with(dialog) {
            n(R.string.profile_details_internet_pause_no_vpn_title)
            g(R.string.profile_details_internet_pause_no_vpn_on_any_devices_description)
            k(R.string.ok)
        }
        return dialog
    }
}
