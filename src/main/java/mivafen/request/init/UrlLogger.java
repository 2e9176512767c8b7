/*
 * Logs each route string at info level under a fixed tag, prefixed with "url: ".
 */
package mivafen.request.init;

import android.util.Log;

public final class UrlLogger implements io.reactivex.functions.Consumer {
    public static final UrlLogger INSTANCE = new UrlLogger();

    @Override
    public final void accept(Object t) {
        String concat = "url: " + (String) t;
        Log.i("URL DoDatInit", concat);
    }
}
