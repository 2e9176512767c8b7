package app.family.parentalcontrol

/**
 * Error callback for subscriptions. The item must be a Throwable, or the cast throws.
 */
object ErrorLogger : u2.d.e0.f<Any> {
    override fun accept(t: Any) {
        timber.log.Timber.e(t as Throwable)
    }

}
