package com.telleria.circlehome.net;

import com.telleria.circlehome.utils.Logger2;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS contexts for the router and server connections: the system's trust when no certificate is
 * given, otherwise one that trusts just the given DER certificate (the router's own).
 */
public final class SslContextFactory {

    private static final String TAG = SslContextFactory.class.getSimpleName();

    private SslContextFactory() {
    }

    public static SSLContext createDefaultTLSContext(byte[] certDerData, String serverName) {
        if (certDerData == null || certDerData.length == 0) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, null, null);
                return context;
            } catch (Exception e) {
                Logger2.w(TAG, "createDefaultTLSContext", e);
                return null;
            }
        }
        return createCustomCertContext(certDerData, serverName);
    }

    public static SSLContext createCustomCertContext(byte[] certDerData, String serverName) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate cert = cf.generateCertificate(new ByteArrayInputStream(certDerData));
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry(serverName == null || serverName.isEmpty() ? "server" : serverName, cert);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            return context;
        } catch (Exception e) {
            Logger2.w(TAG, "createCustomCertContext", e);
            return null;
        }
    }
}
