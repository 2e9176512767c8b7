/*
 * Local HTTP server that answers every request with a temporary redirect. The scheme is chosen by
 * the listening port, and the host comes from the request's Host header. The current redirect mode
 * is read from LocalVpnJni, and its ordinal selects a base URL from the parental control
 * configuration. The original address is appended to that base as a redirectUrl query parameter.
 * The first constructor binds to a hostname. The second passes a null hostname and stores the
 * address array in c_3.
 */
package app.server

import android.net.Uri
import app.family.devices.AppSettings
import com.dallenia.safepath.family.core.data.model.parentalcontrol.vpn.RedirectMode
import com.dallenia.safepath.family.vpn.api.LocalVpnJni
import java.net.InetAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.nanohttpd.protocols.http.NanoHTTPD

class RedirectServer : NanoHTTPD {

  @JvmField
  val executor: ExecutorService
  @JvmField
  var clientConfigService: AppSettings
  @JvmField
  var redirectUrl: String

  constructor(
      clientConfigurationService: AppSettings,
      port: Int,
      hostname: String,
  ) : super(hostname, port) {
    executor = Executors.newSingleThreadExecutor()
    redirectUrl = ""
    clientConfigService = clientConfigurationService
  }

  constructor(
      clientConfigurationService: AppSettings,
      addresses: Array<InetAddress>,
      port: Int,
  ) : super(null, port) {
    executor = Executors.newSingleThreadExecutor()
    redirectUrl = ""
    clientConfigService = clientConfigurationService
    c_3 = addresses
  }

  public override fun b(session: b3.e.a.a.c): b3.e.a.a.g.c {
    timber.log.Timber.i("handle")
    val redirectMode = LocalVpnJni.getRedirectMode()
    val mode = RedirectMode.Companion.valueOf(redirectMode)
    // the server listening on port 45080 redirects plain HTTP requests
    val requestRedirectUrl = if (b_4 == 45080) {
      "http://" + (session as b3.e.a.a.b_2).j.get("host")
    } else {
      "https://" + (session as b3.e.a.a.b_2).j.get("host")
    }
    // Overwritten on every request, so the field only ever holds the most recent request's URL.
    redirectUrl = requestRedirectUrl

    val config = clientConfigService.getParentalControlConfiguration()

    // the base url is chosen by the ordinal of the redirect mode
    val baseUrl = when (mode.ordinal) {
      // An empty base makes Uri.parse give an empty URI, so the result is just "?redirectUrl="
      // followed by the encoded original address.
      0 -> ""
      // Ordinals 1 to 5 share the filter base URL, 6 to 9 each map to their own page, and anything
      // above 9 throws.
      1 -> config.filterBaseUrl
      2 -> config.filterBaseUrl
      3 -> config.filterBaseUrl
      4 -> config.filterBaseUrl
      5 -> config.filterBaseUrl
      6 -> config.pauseBaseUrl
      7 -> config.timeLimitBaseUrl
      8 -> config.bedTimeBaseUrl
      9 -> config.offTimeBaseUrl
      else -> throw NoWhenBranchMatchedException()
    }
    val baseUri = Uri.parse(baseUrl)
    // Only the scheme and host are carried over, not the request path. For example, base B and
    // host H on port 45080 give B?redirectUrl=http%3A%2F%2FH.
    val finalRedirectUrl = baseUri
        .buildUpon()
        .appendQueryParameter("redirectUrl", requestRedirectUrl)
        .build()
    timber.log.Timber.i("redirectMode:%s|redirectUrl:%s",mode.name, baseUrl)
    timber.log.Timber.i("redirectMode:%s|finalRedirectUrl:%s", mode.name, finalRedirectUrl)
    val redirectUrlString = finalRedirectUrl.toString()
    val page = "<html><body>Redirected: <a href=\"$redirectUrlString\">$redirectUrlString</a></body></html>"

    val res = b3.e.a.a.g.c.b(b3.e.a.a.g.d.TEMPORARY_REDIRECT, "text/html", page)
    // Marks the redirect as not cacheable, so a cached redirect is not reused after the mode
    // changes.
    res.e.put("Cache-Control", "No-Cache")
    res.e.put("Location", redirectUrlString)
    return res
  }
}
