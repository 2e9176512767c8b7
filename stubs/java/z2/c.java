// Stand-in for the obfuscated okhttp3.Authenticator (z2.c): a served OkHttp 4.12 Authenticator answered through a(route, response).
package z2;

public interface c extends okhttp3.Authenticator {
    /** authenticate(route, response); null gives up. */
    g0 a(n0 route, k0 response);

    @Override
    default okhttp3.Request authenticate(okhttp3.Route route, okhttp3.Response response) {
        g0 request = a(route == null ? null : new n0(route), new k0(response));
        return request == null ? null : request.toReal();
    }
}
