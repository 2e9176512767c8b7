/*
 * Rx Action that, when run, clears the site input of the given custom filter activity through the
 * activity's static helper.
 */
package app.family.parentalcontrol

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCustomFilterActivity

class CustomFilterCompleteAction(val activity: ParentalControlCustomFilterActivity) :
    io.reactivex.functions.Action {
    override fun run() {
        ParentalControlCustomFilterActivity.clearSiteInput(activity)
    }
}
