/*
 * On a click, asks the activity's device helper whether the account is linked, shows the progress
 * dialog while that call runs and hides it when it ends, then hands the Boolean result or the
 * error to the matching consumer.
 */
package app.coppa.consent

import android.view.View
import com.valsaro.familycontrols.activity.coppa.CoppaIntroductionActivity

class CoppaIntroductionClickListener (private val activity: CoppaIntroductionActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
            // The subscription is added to the activity's disposables so it is tracked with the
            // activity's other subscriptions.
            activity.disposables.add(activity.overrideDeviceHelper.isTmobileLinked()
                    .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                    .observeOn(activity.schedulerProvider.ioDispatcher())
                    .doOnSubscribe(CoppaIntroductionProgressConsumer(activity))
                    .doFinally(CoppaIntroductionHideRunnable(activity))
                    .subscribe(CoppaIntroductionResultConsumer(activity), CoppaIntroductionErrorConsumer(activity))
                )
    }
}
