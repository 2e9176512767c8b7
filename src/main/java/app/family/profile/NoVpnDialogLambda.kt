package app.family.profile

import app.R
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Lambda that fills the dialog shown when none of the devices
 * of a profile has the VPN enabled.
 */
object NoVpnDialogLambda : x2.o.b.l<MaterialDialog, MaterialDialog> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as MaterialDialog)


    /**
     * Holds no state and, unlike the other dialog lambdas, passes no callback, so nothing is
     * paused from here.
     */
    override operator fun invoke(dialog: MaterialDialog): MaterialDialog {
        with(dialog) {
            title(R.string.profile_details_internet_pause_no_vpn_title)
            message(R.string.profile_details_internet_pause_no_vpn_on_any_devices_description)
            positiveButton(R.string.ok)
        }
        return dialog
    }
}
