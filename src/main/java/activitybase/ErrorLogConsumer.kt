package activitybase

object ErrorLogConsumer : u2.d.e0.f<Any> {
    /**
     * A null or non-Throwable value makes the cast throw before anything is logged.
     */
    override fun accept(any: Any?) = d3.a.a.d.p(any as Throwable)
}
