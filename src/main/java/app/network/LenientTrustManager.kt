/*
 * Wraps the platform's default X509 trust manager and passes each client and server check to it. A
 * CertificateException from that manager is caught and logged, so a chain it rejects still returns
 * normally to the TLS caller.
 */
package app.network

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class LenientTrustManager : X509TrustManager {
    var delegate: X509TrustManager

    init {
        val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // A null KeyStore selects the platform's default trust material; the factory's first
        // manager is then cast to X509TrustManager, and a failed cast aborts construction.
        tmf.init(null as? KeyStore)
        delegate = tmf.trustManagers[0] as X509TrustManager
    }

    // Certificate errors from the default trust manager are only logged
    override fun checkClientTrusted(
        chain: Array<X509Certificate>,
        authType: String
    ) {
        try {
            delegate.checkClientTrusted(chain, authType)
        } catch (ex: CertificateException) {
            timber.log.Timber.e("checkServerTrusted ignoring error %s", ex.message)
        }
    }
    override fun checkServerTrusted(
        chain: Array<X509Certificate>,
        authType: String
    ) {
        try {
            delegate.checkServerTrusted(chain, authType)
        } catch (ex: CertificateException) {
            timber.log.Timber.e("checkServerTrusted ignoring error %s", ex.message)
        }
    }

    /**
     * The accepted issuers come straight from the delegate, matching the default manager's list.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return delegate.acceptedIssuers
    }
}
