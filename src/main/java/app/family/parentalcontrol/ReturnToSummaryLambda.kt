package app.family.parentalcontrol

import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity

class ReturnToSummaryLambda(val owner: SummaryBackHandler) :
    Function1<b.a.a.d, Unit> {
    /**
     * Whatever dialog invokes this, it runs the summary activity's superclass back press.
     */
    override fun invoke(it: b.a.a.d) {
        SetBedTimeSummaryActivity.invokeSuperBackPressed(owner.activity)
    }
}
