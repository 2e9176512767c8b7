// Stand-in for the obfuscated okhttp3.Request (z2.g0): its fields as callers read them, handing on to OkHttp 4.12.
package z2;

import java.util.Map;

public final class g0 {
    /** url. */
    public final a0 b_4;
    /** method. */
    public final String c_3;
    /** headers. */
    public final z d;
    /** body. */
    public final j0 e_3;
    /** tags. */
    public final Map<Class<?>, Object> f_3;

    @SuppressWarnings("unchecked")
    public g0(a0 url, String method, z headers, j0 body, Map tags) {
        this.b_4 = url;
        this.c_3 = method;
        this.d = headers;
        this.e_3 = body;
        this.f_3 = tags;
    }

    public g0(okhttp3.Request real) {
        this(new a0(real.url()), real.method(), new z(real.headers()), j0.wrap(real.body()),
                java.util.Collections.emptyMap());
    }

    /** The served Request with the same url, method, headers, body and tags. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public okhttp3.Request toReal() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(b_4.real)
                .headers(d.real)
                .method(c_3, e_3 == null ? null : e_3.real);
        for (Map.Entry<Class<?>, Object> tag : f_3.entrySet()) {
            builder.tag((Class) tag.getKey(), tag.getValue());
        }
        return builder.build();
    }
}
