package app.injection.context

import u2.d.e0.a

/**
 * Lets a no-argument Kotlin lambda be passed where an a is expected.
 */
class InvokeRunnable(private val action: () -> Unit) : a {

    @Override
    override fun run() = action.invoke()
}
