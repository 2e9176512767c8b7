/*
 * Sends one blocking HTTP request per call() through OkHttp, configured beforehand by the chained
 * setters for url, method, payload and headers. call() first requires an active network, then
 * hands the url and client to executeRequest, which builds the request with sorted query
 * parameters and stores the status in responseCode. A successful response, or any response once
 * retriesLeft is exhausted, returns at once; a status of 300 or more first sleeps for the next
 * ExponentialBackoff interval. call() never repeats the request itself; the backoff state carries
 * over between invocations, so successive waits grow.
 */
package app.retry

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import app.error.ErrorCode
import app.error.mapper.ExceptionMapper
import app.sdk.io.OperationCallable
import app.sdk.io.OperationSubscriber
import app.network2.NetworkMonitor
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.networkhandler.NetH
import io.reactivex.Observable
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Http call :
 *  - uses get by default
 *
 */
open class RetryingHttpCall<T> : OperationCallable<Any> {
    @JvmField
    var client: OkHttpClient? = null
    /**
     * The default has zero retries, so call() returns the first response whatever its status; the
     * waiting path only runs with a backoff holding at least two retries.
     */
    var backoff = ExponentialBackoff(0, .5)
    @JvmField
    var retryEnabled: Boolean = false
    private var url: String? = null
    private var payload: String? = null
    private var headers: HashMap<String, String>? = null
    private var method = "GET"
    /**
     * Overwritten from backoff.retriesLeft at the start of every call(), before nextBackoff
     * decrements the backoff's own count.
     */
    private var retriesLeft = 3
    /**
     * Status of the last executed request, written by executeRequest and read by call() to decide
     * whether to wait.
     */
    private var responseCode = 0
    @JvmField
    var tag: String? = null
    var cancelled = false


    init {
        headers = HashMap()
    }

    fun addHeader(key: String, value: String): RetryingHttpCall<T> {
        headers?.put(key, value)
        return this
    }

    /**
     * Replaces all existing headers; a null argument leaves the current ones untouched.
     */
    fun setHeaders(headers: Map<String, String>?): RetryingHttpCall<T> {
        if (this.headers != null && headers != null) {
            this.headers?.clear()
            this.headers?.putAll(headers)
        } else
            Timber.d("Headers are null.");
        return this
    }

    fun setPayload(payload: String): RetryingHttpCall<T> {
        this.payload = payload
        return this
    }

    fun setMethod(reqMethod: String): RetryingHttpCall<T> {
        this.method = reqMethod
        return this
    }

    fun setUrl(url: String): RetryingHttpCall<T> {
        this.url = url
        return this
    }

    override fun asObservable(): io.reactivex.Observable<Any?> {
        return io.reactivex.internal.operators.observable.ObservableCreate(OperationSubscriber(this))
    }

    override fun call(): Any? {
        val context: Context = AsdkContextProvider.context!!
        // Creates and publishes a NetworkMonitor on first use so later calls reuse it.
        var networkMonitor = NetworkMonitor.instance
        if (networkMonitor == null) {
            synchronized(NetworkMonitor::class.java) {
                networkMonitor = NetworkMonitor(context)
                NetworkMonitor.instance = networkMonitor
            }
        }
        val connectivityManager: ConnectivityManager? = networkMonitor!!.connectivityManager
        var networkAvailable = false
        if (connectivityManager != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Only an active network with one of these four transports counts; with no active
            // network, capabilities is null and the NO_NETWORK error is thrown.
            if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            ) {
                networkAvailable = true
            }
        }
        if (!networkAvailable) throw ExceptionMapper.getInstance()
            .customError(ErrorCode.NO_NETWORK, "No network available")
        retriesLeft = backoff.retriesLeft
        try {
            // Both url and sharedClient must be non-null even when a per-instance client is set,
            // otherwise MISSING_INPUT is thrown.
            if (url != null && sharedClient != null) {
                val value = executeRequest(url!!, client ?: sharedClient!!)
                if (value != null && value.isSuccessful || retriesLeft <= 0) {
                    return value
                }

                // An unsuccessful response waits out the backoff interval before it is returned.
                if (value != null && responseCode >= 300) {
                    if (!NetH.isNetworkConnected) {
                        return null
                    }
                    // With ExponentialBackoff(3, .5): the first failing call sees retriesLeft 3,
                    // waits about 6750 ms and leaves the backoff at 2; the second waits about
                    // 15187 ms; the third sees 1, advances the backoff but does not wait; the
                    // fourth returns immediately.
                    var interval = backoff.nextBackoff()
                    // Wait for the backoff interval before handing back the response
                    if (1 < retriesLeft) {
                        try {
                            // A latch that is never counted down acts as a timed sleep; an
                            // interrupt ends the wait early and the response is still returned.
                            CountDownLatch(1).await(interval, TimeUnit.MILLISECONDS)
                        } catch (e: InterruptedException) {
                        }
                    }
                }
                // After any wait the failed response is handed back as is; unsuccessful codes
                // below 300 skip the wait.
                return value
            } else {
                throw ExceptionMapper.getInstance()
                    .customError(ErrorCode.MISSING_INPUT, "url cannot be null")
            }
        } catch (e: Exception) {
            if (e is SDKIOException) {
                throw e
            } else throw SDKSystemException(e, e.message)
        }
    }

    private fun executeRequest(url: String, client: OkHttpClient): Response? {

        val JSON = "application/json".toMediaTypeOrNull()
        var body: RequestBody? = null
        if (payload != null) {
            body = payload!!.toRequestBody(JSON)
        }
        this.url = url
        val providedUrl: Uri = Uri.parse(url)
        val builder: Request.Builder = Request.Builder()
        var finalUrl: Uri = providedUrl
        // Rebuild the url with its query parameters sorted by name
        val queryParameterNames = providedUrl.queryParameterNames
        val uriBuilder = Uri.EMPTY.buildUpon()
        if (queryParameterNames.isNotEmpty()) {
            uriBuilder.scheme(providedUrl.scheme)
            uriBuilder.authority(providedUrl.authority)
            for (segment in providedUrl.pathSegments) {
                uriBuilder.appendPath(segment)
            }
            val sortedNames = queryParameterNames.toTypedArray()
            Arrays.sort(sortedNames)
            for (name in sortedNames) {
                uriBuilder.appendQueryParameter(name, providedUrl.getQueryParameter(name))
            }
            finalUrl = uriBuilder.build()
        }
        // Method is matched case-insensitively; with a body anything but put is sent as POST, and
        // without a body the request is always GET whatever method was set.
        if (body != null) {
            when (method.lowercase()) {
                "post" -> {
                    builder.url(finalUrl.toString())
                    builder.post(body)
                }
                "put" -> {
                    builder.url(finalUrl.toString())
                    builder.put(body)
                }
                else -> {
                    builder.url(finalUrl.toString())
                    builder.post(body)
                }
            }
        } else {
            builder.url(finalUrl.toString())
            builder.get()
        }
        if (headers != null) {
            for (entry in headers!!) {
                builder.addHeader(entry.key, entry.value)
            }
        }
        val request: Request = builder.build()
        Timber.d("Request Headers for $url:")
        for (name in request.headers.names()) {
            // Header values may carry credentials, so only the names are logged
            Timber.d("$name : <redacted>")
        }
        try {
            val call: Call = client.newCall(request)
            val response1: Response = call.execute()
            // Recorded before returning so call() can compare it against 300.
            responseCode = response1.code
            Timber.d(
                String.format(
                    "HttpResponse code: %d for url %s",
                    responseCode,
                    url
                )
            )
            Timber.d(String.format("HttpResponse: %s ", response1.toString()))
            return response1
        } catch (ioException: IOException) {
            // Wrapped so call() recognises transport failures and rethrows them unchanged.
            throw SDKIOException(ioException)
        }
    }

    companion object {
        @JvmField
        var sharedClient: OkHttpClient?

        init {
            val builder: OkHttpClient.Builder = OkHttpClient().newBuilder()
            // Used by every instance whose client field is null; connect, read and write each time
            // out after 30 seconds.
            builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
            builder.readTimeout(30000, TimeUnit.MILLISECONDS)
            builder.writeTimeout(30000, TimeUnit.MILLISECONDS)

            sharedClient = builder.build()
        }
    }
}
