/*
 * Wraps a no-argument Kotlin function as an RxJava Action.
 */
package app.homebase

import io.reactivex.functions.Action

class ThunkAction(val function: () -> Unit): Action {
    override fun run() = function.invoke()
}
