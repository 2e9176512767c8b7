package app.debug.environment

import android.view.View
import com.valsaro.environmentsdk.Environment
import com.valsaro.familycontrols.debug.TmobileDebugActivity
import io.reactivex.internal.operators.single.SingleFromCallable

class ApplyEnvironmentClickListener(
            private val activity: TmobileDebugActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.run {
                // selectedItem is cast directly, so every spinner item must be an Environment or
                // this throws ClassCastException.
                val environment = binding.debugRetrofitLoggingSpinner.selectedItem as Environment
                // Kept in the activity's disposables so the activity can dispose the subscription.
                disposables.add(
                        SingleFromCallable(EnvironmentChangeCallable(activity, environment))
                                .subscribeOn(schedulerProvider.defaultDispatcher())
                                .observeOn(schedulerProvider.ioDispatcher())
                                .subscribe(
                                        EnvironmentChangeSuccessConsumer(activity, environment),
                                        EnvironmentChangeErrorConsumer(activity)
                                )
                )
            }
        }
    }
