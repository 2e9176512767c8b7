/*
 * OK button handler that reaches the activity through its dialog and action owners and calls
 * configureDisableHomeBase.
 */
package app.account.homebase

import com.afollestad.materialdialogs.MaterialDialog


class EnableHomeBaseConfirmAction(val owner: EnableHomeBaseDialog) : Function1<MaterialDialog, Unit> {

    override fun invoke(dialog: MaterialDialog) {
        owner.owner.activity.configureDisableHomeBase()
    }

}
