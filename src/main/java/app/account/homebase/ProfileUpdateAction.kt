/*
 * Yes handler that asks the activity to turn off the home base for the dialog's profile, passing
 * DisableHomeBaseAction as callback.
 */
package app.account.homebase

import com.afollestad.materialdialogs.MaterialDialog


class ProfileUpdateAction(val args: DisableHomeBaseDialog) : Function1<MaterialDialog, Unit> {

    override fun invoke(dialog: MaterialDialog) {
        args.activity.toggleHomeBase(args.profile, false, DisableHomeBaseAction(args.activity))
    }

}
