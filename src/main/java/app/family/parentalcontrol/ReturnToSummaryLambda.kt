/*
 * Dialog callback that ignores the dialog it receives and runs the summary activity's default back
 * handling for the activity held by its owner.
 */
package app.family.parentalcontrol

import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity

class ReturnToSummaryLambda(val owner: SummaryBackHandler) :
    Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        SetBedTimeSummaryActivity.invokeSuperBackPressed(owner.activity)
    }
}
