package app.permission.dialogs

/**
 * Stateless singleton; it passes each throwable on and throws nothing itself.
 */
object ErrorLogger : u2.d.e0.f<Throwable> {

    override fun accept(e: Throwable) {
        timber.log.Timber.e(e)
    }
}
