package app.family.profile.device

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Stateless single instance that passes each throwable to the e logging call.
 */
object LogThrowableFunction : FunctionReferenceImpl(1, d3.a.a::class.java, "e", "e(Ljava/lang/Throwable;)V", 0), Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        d3.a.a.d.e(throwable)
    }
}
