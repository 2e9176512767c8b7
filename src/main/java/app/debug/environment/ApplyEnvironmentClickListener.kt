/*
 * Handles a click on the debug activity by reading the environment picked in its spinner and
 * switching the SDK to it in the background. EnvironmentChangeCallable does the switch inside a
 * Single. EnvironmentChangeSuccessConsumer or EnvironmentChangeErrorConsumer then reports the
 * outcome.
 */
package app.debug.environment

import android.view.View
import app.environment.Environment2
import com.valsaro.familycontrols.debug.TmobileDebugActivity
import io.reactivex.internal.operators.single.SingleFromCallable

class ApplyEnvironmentClickListener(
            private val activity: TmobileDebugActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.run {
                // selectedItem is cast directly, so every spinner item must be an Environment2 or
                // this throws ClassCastException.
                val environment = binding.spinner.selectedItem as Environment2
                // The subscription joins the activity's disposables, so disposing them stops
                // delivery of a result that arrives later. The callable runs on defaultDispatcher,
                // and both consumers run on ioDispatcher.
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
