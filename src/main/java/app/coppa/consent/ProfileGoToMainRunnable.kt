/*
 * Adapts a no-argument function to an RxJava Action; used as the consent grant's success step.
 */
package app.coppa.consent

import io.reactivex.functions.Action

class ProfileGoToMainRunnable(private val function: () -> Unit) : Action {
    override fun run() = function.invoke()
}
