/*
 * Adapts a Kotlin lambda to RxJava's Action, invoking it on each run().
 */
package app.contacts.provision

import io.reactivex.functions.Action

class ActionRunnable(private val action: () -> Unit): Action {
    override fun run() = action()
}
