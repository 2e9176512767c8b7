/*
 * Exposes a Kotlin function as an RxJava Action invoked on run.
 */
package app.account.factory

internal class CompletableActionWrapper(private val action: () -> Unit) : io.reactivex.functions.Action{
    override fun run() {
        action()
    }
}
