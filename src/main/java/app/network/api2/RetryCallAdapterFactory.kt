package app.network.api2

import app.di.provider.VpnWhitelistManager
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.Single
import org.reactivestreams.Publisher
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Wraps the RxJava2 adapter so each adapted call retries through RetryDelayFunction.
 */
class RetryCallAdapterFactory(
        val rxJava2CallAdapterFactory: CallAdapter.Factory,
        val vpnManagerProvider: dagger.Lazy<VpnWhitelistManager>
) : CallAdapter.Factory() {
    @Suppress("UNCHECKED_CAST")
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
            (rxJava2CallAdapterFactory.get(returnType, annotations, retrofit) as? CallAdapter<Any, Any>)?.let { callAdapter ->
                object : CallAdapter<Any, Any> {
                    override fun responseType(): Type = callAdapter.responseType()
                    // The api services return Singles (io.reactivex.Single); the retried call keeps that type.
                    // Each call gets its own RetryCountingFunction.
                    override fun adapt(call: Call<Any>): Any = (callAdapter.adapt(call) as Single<Any>)
                            .retryWhen(RetryCountingFunction())
                }
            }

    /** Retry handler of one adapted call; keeps the number of retries made so far. */
    inner class RetryCountingFunction : Function<Flowable<Throwable>, Publisher<Long>> {
        /**
         * Never reset, so the three-retry limit covers the whole adapted call.
         */
        var retryCount = 0
        val factory: RetryCallAdapterFactory
            get() = this@RetryCallAdapterFactory

        override fun apply(errors: Flowable<Throwable>): Publisher<Long> = errors.flatMap(RetryDelayFunction(this))
    }

}
