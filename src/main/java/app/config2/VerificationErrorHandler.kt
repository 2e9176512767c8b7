/*
 * Reports a failed verification call through the same onConfigFailure path as the config call,
 * then emits an empty string so doOnNext consumers still run.
 */
package app.config2

import android.content.Context
import io.reactivex.functions.Function

class VerificationErrorHandler(private val context: Context) : Function<Throwable, String> {

    override fun apply(throwable: Throwable): String {
        ConfigAgent.onConfigFailure(context, throwable)
        return ""
    }
}
