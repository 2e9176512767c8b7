package app.family.profile

import app.R
import b.a.a.d

/**
 * Lambda that fills the dialog shown when none of the devices
 * of a profile has the VPN enabled.
 */
object NoVpnDialogLambda : x2.o.b.l<b.a.a.d, b.a.a.d> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as b.a.a.d)


    /**
     * Holds no state and, unlike the other dialog lambdas, passes no callback, so nothing is
     * paused from here.
     */
    override operator fun invoke(dialog: d): d {
        with(dialog) {
            title(R.string.profile_details_internet_pause_no_vpn_title)
            message(R.string.profile_details_internet_pause_no_vpn_on_any_devices_description)
            positiveButton(R.string.ok)
        }
        return dialog
    }
}
