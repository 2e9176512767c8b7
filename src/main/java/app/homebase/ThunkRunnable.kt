/*
 * Wraps a no-argument Kotlin function as a Runnable that calls it.
 */
package app.homebase

class ThunkRunnable(val function: () -> Unit) : Runnable {
    override fun run() = function.invoke()
}
