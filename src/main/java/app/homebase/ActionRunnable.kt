/*
 * Adapts a Kotlin lambda to an RxJava Action and discards its result.
 */
package app.homebase

import io.reactivex.functions.Action

internal class ActionRunnable(private val action: () -> Any?) : Action {
    override fun run() {
        action()
    }
}
