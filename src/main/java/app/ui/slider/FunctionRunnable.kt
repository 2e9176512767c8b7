/*
 * Adapts a Kotlin lambda to Runnable, calling it on each run.
 */
package app.ui.slider

class FunctionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }
}
