package app.account.factory

/**
 * Forwards run to the wrapped function, the same as CompletableActionAdapter.
 */
internal class CompletableActionWrapper(private val action: () -> Unit) : u2.d.e0.a{
    override fun run() {
        action()
    }
}
