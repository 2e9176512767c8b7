package app.injection.context

import io.reactivex.functions.Action

/**
 * Lets a no-argument Kotlin lambda be passed where an Action is expected.
 */
class InvokeRunnable(private val action: () -> Unit) : Action {

    @Override
    override fun run() = action.invoke()
}
