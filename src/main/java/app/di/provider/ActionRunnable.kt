/*
 * Adapts a Kotlin lambda to Runnable, calling it on each run.
 */
package app.di.provider

class ActionRunnable(private val action: () -> Unit): Runnable {
    override fun run() {
        action.invoke()
    }
}
