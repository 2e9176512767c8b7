/*
 * Adapts a no-argument Kotlin function to an Rx Action that calls it.
 */
package app.family.profile.device

import io.reactivex.functions.Action

class FunctionRunnable constructor(private val function: () -> Unit) : Action {
    override fun run() {
        function()
    }
}
