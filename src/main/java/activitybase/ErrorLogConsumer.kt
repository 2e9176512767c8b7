package activitybase

object ErrorLogConsumer : u2.d.e0.f<Any> {
    /**
     * A null or non-Throwable value makes the cast throw before anything is logged.
     */
    override fun accept(any: Any?) = timber.log.Timber.w(any as Throwable)
}
