package app.network

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

internal class CustomHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean {
        d3.a.a.d.a("verify %s", hostname)
        try {
            session.peerCertificateChain.forEach { certificate ->
                val subject = certificate.subjectDN.toString().trim()
                d3.a.a.d.m("verify hostname: $hostname subject: $subject")

                if (
                    subject.lowercase().contains("examplehub") ||
                    subject.lowercase().contains("example vendor")
                ) {
                    d3.a.a.d.m("verify VERIFIED with custom verifier for %s", hostname)
                    return true
                }
            }
        } catch (ex: SSLPeerUnverifiedException) {
            d3.a.a.d.p(ex)
        }

        val processedHostname = hostname.trim().lowercase()

        return processedHostname == "10.123.234.1"
    }
}
