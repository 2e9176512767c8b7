package app.injection.settings

/**
 * Lets a plain Kotlin lambda be passed where a u2.d.e0.a is expected.
 */
class InvokeActionRunnable(val action: () -> Unit) : u2.d.e0.a {
    override fun run() {
        action()
    }
}
