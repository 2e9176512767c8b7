// Stand-in for the obfuscated okhttp3.Response (z2.k0): its fields as callers read them, over OkHttp 4.12.
package z2;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;

public final class k0 {
    public final okhttp3.Response real;
    /** request. */
    public final g0 b_4;
    /** message. */
    public final String d;
    /** code (Java callers). */
    public final int e_3;
    /** code (Kotlin callers). */
    public final int e;
    /** handshake. */
    public final Handshake f;
    /** headers. */
    public final z g;
    /** body. */
    public final okhttp3.ResponseBody h;

    public k0(okhttp3.Response real) {
        this.real = real;
        this.b_4 = new g0(real.request());
        this.d = real.message();
        this.e_3 = real.code();
        this.e = e_3;
        this.f = new Handshake(real.handshake());
        this.g = new z(real.headers());
        this.h = real.body();
    }

    /** isSuccessful(). */
    public final boolean a() {
        return real.isSuccessful();
    }

    /** okhttp3.Handshake, as read through the response. */
    public static final class Handshake {
        public final okhttp3.Handshake real;

        public Handshake(okhttp3.Handshake real) {
            this.real = real;
        }

        /** peerCertificates (empty without TLS). */
        public final List<Certificate> c() {
            return real == null ? Collections.emptyList() : real.peerCertificates();
        }
    }
}
