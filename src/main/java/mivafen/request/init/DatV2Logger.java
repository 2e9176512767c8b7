/*
 * Logs a pair of endpoint URL and request JSON at debug level, JSON first and URL second; it is a
 * consumer with no other effect.
 */
package mivafen.request.init;

import android.util.Pair;

import org.json.JSONObject;

public final class DatV2Logger implements io.reactivex.functions.Consumer {
    public static final DatV2Logger INSTANCE = new DatV2Logger();

    @Override
    public final void accept(Object t) {
        Pair pair = (Pair) t;
        String url = (String) pair.first;
        JSONObject datJson = (JSONObject) pair.second;

        String logMsg = new StringBuilder("doDatV2Call request json")
            .append(datJson.toString())
            .toString();
        timber.log.Timber.d(logMsg);

        timber.log.Timber.d("doDatV2Call url: " + url);
    }
}
