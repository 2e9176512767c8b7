package app.account.factory

/**
 * Adapts a Kotlin function to the u2.d.e0.a interface; run simply calls it.
 */
internal class CompletableActionAdapter(private val action: () -> Unit) : u2.d.e0.a{
    override fun run() {
        action()
    }
}
