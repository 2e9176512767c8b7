package app.account.factory

/**
 * Adapts a Kotlin function to the io.reactivex.functions.Action interface; run simply calls it.
 */
internal class CompletableActionAdapter(private val action: () -> Unit) : io.reactivex.functions.Action{
    override fun run() {
        action()
    }
}
