/*
 * On a click of the explanation button, logs an analytics event and starts the access-token flow.
 * If an agent instance already exists, the token is requested at once. Otherwise an agent is
 * created asynchronously, and the flow continues in AgentInitSuccessConsumer or
 * AgentInitFailureConsumer.
 */
package app.accountholder.callbacks

import android.view.View
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import app.asdk.core.AsdkImpl

class ExplanationClickListener(private val activity: TmobilePrimaryAccountHolderActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity) {
            analytics.logEvent("AccountHolderExplanationBtn")
            // Only an ASDKException is treated as "no agent". Other exceptions reach the click
            // caller.
            val agent = try {
                AsdkImpl.getInstance()
            } catch (throwable : ASDKException) {
                timber.log.Timber.e("Error agent is null")
                null
            }
            if (agent != null) {
                requestAccessToken(agent)
            } else {
                timber.log.Timber.d("Start ASDK Agent initialization")
                disposables.add(tmobileASDKHelper
                        .createAsdkAgent(this)
                        .subscribeOn(schedulerProvider.defaultDispatcher())
                        .observeOn(schedulerProvider.ioDispatcher())
                        .subscribe(AgentInitSuccessConsumer(activity), AgentInitFailureConsumer(activity))
                )
            }
        }
    }
}
