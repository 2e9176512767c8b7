/*
 * Builds an a0.b object lazily on first access to retrofitBuilder. It adds an RxJava2 call adapter
 * factory that subscribes on the io scheduler to its e list and a Gson converter factory with a
 * default Gson to its d list.
 */
package app.network

import c3.a0
import com.google.gson.Gson
import java.util.Objects

import okhttp3.OkHttpClient

import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(
    val okHttpClient: OkHttpClient
) {

    val retrofitBuilder: Lazy<a0.b> = lazy {
        a0.b().apply {
            val scheduler = io.reactivex.schedulers.Schedulers.io()
            Objects.requireNonNull(scheduler, "scheduler == null")
            e.add(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            d.add(GsonConverterFactory.create(Gson()))
        }
    }
}
