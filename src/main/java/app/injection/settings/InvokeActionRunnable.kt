package app.injection.settings

/**
 * Lets a plain Kotlin lambda be passed where an io.reactivex.functions.Action is expected.
 */
class InvokeActionRunnable(val action: () -> Unit) : io.reactivex.functions.Action {
    override fun run() {
        action()
    }
}
