package app.permission.dialogs

/**
 * Stateless singleton that hands each throwable to one fixed call.
 */
object ThrowableLoggerReference : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
        d3.a.a.d.e(p1)
    }
}
