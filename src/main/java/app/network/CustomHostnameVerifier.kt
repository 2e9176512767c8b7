/*
 * Accepts a TLS hostname when any certificate subject in the peer chain contains either of two
 * fixed substrings, compared case-insensitively. Otherwise it accepts the hostname only if,
 * trimmed and lowercased, it equals one fixed address.
 */
package app.network

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

internal class CustomHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean {
        timber.log.Timber.d("verify %s", hostname)
        try {
            session.peerCertificateChain.forEach { certificate ->
                val subject = certificate.subjectDN.toString().trim()
                timber.log.Timber.v("verify hostname: $hostname subject: $subject")

                if (
                    subject.lowercase().contains("examplehub") ||
                    subject.lowercase().contains("example vendor")
                ) {
                    timber.log.Timber.v("verify VERIFIED with custom verifier for %s", hostname)
                    return true
                }
            }
        } catch (ex: SSLPeerUnverifiedException) {
            timber.log.Timber.w(ex)
        }

        val processedHostname = hostname.trim().lowercase()

        return processedHostname == "10.123.234.1"
    }
}
