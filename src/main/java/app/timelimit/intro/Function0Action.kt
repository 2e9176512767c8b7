/*
 * Adapts a Kotlin no-argument lambda to an RxJava Action and invokes it on run.
 */
package app.timelimit.intro

import io.reactivex.functions.Action

class Function0Action(private val function: () -> Unit) : Action {
    override fun run() {
        function.invoke()
    }

}
