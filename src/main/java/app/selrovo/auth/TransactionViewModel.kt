/*
 * Holds the state of a transaction screen and turns push request responses into a relative "time
 * ago" label. Construction fills in a default trans_id and environment in the caller's map, stores
 * the map and shares it as custom headers, then builds the session source from it. initSdk must
 * run after authTransParams is set, because it reads the environment key with `!!`.
 * updateTimestamp either reports a denial or compares the network clock with the response's
 * creation time to choose a label string.
 */
package app.selrovo.auth

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import app.auth.carrier.MivaFenAgentImpl
import app.auth.carrier.SessionSource
import app.selrovo.R
import app.environment.Environment2
import app.sdk.selrovo.model.Location
import app.model.PushRequestResponse
import app.push.api.PushService
import app.rem.transaction.TransactionInfo
import app.timesync.NetworkTimeClient
import auth.feature.AppConfig
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.text.SimpleDateFormat
import java.util.TimeZone

class TransactionViewModel(
    activity: Activity,
    pushService: PushService?,
    datParams: MutableMap<String, String>
) : s2.s.a0() {

    @JvmField
    val loading = s2.s.r<Boolean>(false)

    @JvmField
    val errorMessage = s2.s.r<String>()
    @JvmField
    val statusResult = s2.s.r<PushRequestResponse>()
    val timestampResult = s2.s.r<Location>()
    val deniedResult = s2.s.r<Pair<String, String>>()

    val timestampText = s2.s.r<String>()
    @JvmField
    var sessionTracker = TransactionInfo.Builder()

    val errors: LiveData<String> = errorMessage
    val statuses: LiveData<Location> = timestampResult
    val deniedResults: LiveData<Pair<String, String>> = deniedResult
    var disposables = io.reactivex.disposables.CompositeDisposable()

    var authTransParams: Map<String, String>? = null

    @JvmField
    var mivaFen: SessionSource? = null
    @JvmField
    var activity: Activity? = null
    var datConfig: PushService?

    companion object {
        // Upper bound in minutes for the "n minutes ago" label; larger gaps use the
        // over-30-minutes string.
        private const val COUNT_DOWN = 30
    }

    init {
        // An existing trans_id is kept; only a missing one gets a random UUID, and the caller's
        // map is changed in place.
        if (!datParams.containsKey("trans_id")) {
            val requestId = UUID.randomUUID().toString()
            datParams["trans_id"] = requestId
        }

        if (!datParams.containsKey("environment")) {
            datParams["environment"] = Environment2.PROD.name
        }
        this.authTransParams = datParams
        AppConfig.getInstance().customHeaders = datParams
        // If building the session source throws something other than ASDKException, activity stays
        // null, and every later timestamp label becomes null.
        try {
            mivaFen = initSdk(activity.applicationContext)
            this.activity = activity
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        datConfig = pushService
    }

    fun initSdk(context: Context): SessionSource? {
        return try {
            val environment = authTransParams!!["environment"]
            val clientId = authTransParams?.get("client_id")
            val transId = authTransParams?.get("trans_id")
            AppConfig.getInstance().clientId = transId
            MivaFenAgentImpl.getInstance(
                context,
                environment,
                clientId,
                transId
            )
        } catch (e: ASDKException) {
            // Only ASDKException is caught here; other exceptions propagate to the try in init.
            timber.log.Timber.e(e)
            null
        }
    }

    fun updateTimestamp(status: PushRequestResponse) {
        // An expired response, or a status equal to "failure" ignoring case, sends a denied pair
        // and skips the timestamp.
        if (status.isExpired || status.status.equals("failure", true)) {
            deniedResult.i(Pair("denied", status.status))
            return
        }
        // A null createdAt leaves timestampText unchanged.
        status.createdAt?.let {
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            format.timeZone = TimeZone.getTimeZone("GMT")
            // Expects a GMT date such as "Tue, 05 Mar 2024 10:35:00 GMT"; any other shape makes
            // parse throw.
            val date: Date = format.parse(it)
            // Current time is taken from the network clock, not the device clock
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("GMT")
            calendar.timeInMillis = NetworkTimeClient.getInstance(AsdkContextProvider.context).cachedTime
            val now: Date = calendar.time
            val minutes = TimeUnit.MILLISECONDS.toMinutes(now.time)
            val createdAtMinutes = TimeUnit.MILLISECONDS.toMinutes(date.time)
            // Both times are truncated to whole minutes and one more is subtracted, so 10:35 to
            // 10:41 gives 6 - 1 = 5, which shows "5 minutes ago". A result of 1 or less, even a
            // negative one, shows "just now", and 31 or more shows the over-30 string.
            val minsInterval: Long = minutes - createdAtMinutes - 1
            val timestamp = when (minsInterval) {
                in 2..COUNT_DOWN -> activity?.resources?.getString(
                    R.string.timestamp_n_m_ago,
                    minsInterval
                )
                in COUNT_DOWN + 1..Long.MAX_VALUE -> activity?.resources?.getString(R.string.timestamp_over_30m)
                else -> activity?.resources?.getString(R.string.timestamp_just_now)
            }
            timestampText.i(timestamp)
        }
    }
}
